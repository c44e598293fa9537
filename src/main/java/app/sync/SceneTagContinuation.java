/*
 * Resumes SceneSyncManager.handleMissingEntityResponse: the outcome is saved, then the method runs
 * again with a null first argument and this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.SceneTagEntity;

// Suspension state for SceneSyncManager.handleMissingEntityResponse.
public final class SceneTagContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * index and tagEntity have no writes in this class and default to 0 and null.
     */
    public int index;
    public SceneTagEntity tagEntity;
    public Object result;
    public int label;
    public final SceneSyncManager owner;

    public SceneTagContinuation(SceneSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleMissingEntityResponse(null, this);
    }
}
