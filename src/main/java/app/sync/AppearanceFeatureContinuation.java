/*
 * Resumes a suspended addFeature call: invokeSuspend saves the delivered outcome, then calls
 * addFeature on the owner again with a null feature and this object as the continuation.
 */
package app.sync;

import com.qualeren.domain.model.AppearanceFeature;

// Suspension state for AppearanceFeatureSync.addFeature.
public final class AppearanceFeatureContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AppearanceFeature feature;
    public String name;
    public Object result;
    public int label;
    public final AppearanceFeatureSync owner;

    public AppearanceFeatureContinuation(AppearanceFeatureSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE keeps the low bits, so a label of 1 reads -2147483647
        // afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addFeature(null, this);
    }
}
