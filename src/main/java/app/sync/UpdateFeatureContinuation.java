/*
 * Lets WorldFeatureSync.updateFeature pause and continue, storing only the resume value and label.
 * Resuming records the value, flags label and calls updateFeature with null and this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateFeatureContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WorldFeatureSync featureSync$delegate;

    public UpdateFeatureContinuation(WorldFeatureSync worldFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.featureSync$delegate = worldFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.featureSync$delegate.updateFeature(null, this);
    }
}
