/*
 * Keeps a feature, a second feature named previousFeature and the resume point for
 * WorldFeatureSync.saveWorldFeature, and re-enters it with a null first argument and this object.
 */
package app.sync;

import com.qualeren.domain.model.world.WorldFeature;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveWorldFeatureContinuation extends ContinuationImpl {

    public WorldFeature feature;

    public WorldFeature previousFeature;
    public int label;
    public Object result;

    public final WorldFeatureSync owner;

    public SaveWorldFeatureContinuation(WorldFeatureSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of label changes. The resume point in its low bits is kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveWorldFeature(null, this);
    }
}
