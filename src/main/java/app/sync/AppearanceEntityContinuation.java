/*
 * Stores the outcome handed back by the coroutine library and re-enters deleteFeature on its
 * owner, passing null for the entity argument and itself as the continuation.
 */
package app.sync;

import com.qualeren.data.storage.entity.AppearanceFeatureEntity;

// Suspension state for AppearanceFeatureSync.deleteFeature.
public final class AppearanceEntityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AppearanceFeatureEntity entity;
    public int index;
    public Object result;
    public int label;
    public final AppearanceFeatureSync owner;

    public AppearanceEntityContinuation(AppearanceFeatureSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, so 2 becomes -2147483646, flagging a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteFeature(null, this);
    }
}
