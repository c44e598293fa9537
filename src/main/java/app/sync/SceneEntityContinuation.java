/*
 * Saves the paused state of SceneSyncManager.deleteSceneByUuid, holding a SceneEntity slot and two
 * int counters across suspensions. Each resumption stores the value, sets the sign bit of label
 * and calls the method with a null string and this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.SceneEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SceneEntityContinuation extends ContinuationImpl {
    public SceneEntity duplicateScene;
    public int duplicateIndex;
    public int duplicateLimit;
    public Object result;
    public int label;
    public final SceneSyncManager sceneSyncManager$delegate;

    public SceneEntityContinuation(SceneSyncManager sceneSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.sceneSyncManager$delegate = sceneSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sceneSyncManager$delegate.deleteSceneByUuid((String) null, this);
    }
}
