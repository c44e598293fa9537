/*
 * Holds the paused state of SceneSyncManager.deleteSceneTagByUuid. Each resumption saves the
 * value, flags label and calls that method with a null string and this continuation. Meanwhile
 * targetTag and tagIndex keep their values.
 */
package app.sync;

import com.qualeren.data.storage.entity.SceneTagEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteSceneTagByUuidContinuation extends ContinuationImpl {
    public SceneTagEntity targetTag;
    public int tagIndex;
    public Object result;
    public int label;
    public final SceneSyncManager sceneSyncManager$delegate;

    public DeleteSceneTagByUuidContinuation(SceneSyncManager sceneSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.sceneSyncManager$delegate = sceneSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sceneSyncManager$delegate.deleteSceneTagByUuid((String) null, this);
    }
}
