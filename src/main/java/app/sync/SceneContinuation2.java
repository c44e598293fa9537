/*
 * Keeps the paused state of SceneSyncManager.deleteScene. A long scene id and a SceneEntity slot
 * survive suspensions. Resuming records the value, flags label and calls deleteScene with 0L and
 * this continuation.
 */
package app.sync;

import com.qualeren.data.storage.entity.SceneEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SceneContinuation2 extends ContinuationImpl {
    public long sceneId;
    public SceneEntity scene;
    public Object result;
    public int label;
    public final SceneSyncManager sceneSyncManager$delegate;

    public SceneContinuation2(SceneSyncManager sceneSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.sceneSyncManager$delegate = sceneSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sceneSyncManager$delegate.deleteScene(0L, this);
    }
}
