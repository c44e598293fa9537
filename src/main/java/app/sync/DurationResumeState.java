/*
 * Continuation for WorldFeatureSync.deleteFeature. It keeps a long duration, the step label and
 * the delivered result, and invokeSuspend calls deleteFeature again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DurationResumeState extends ContinuationImpl {
    public long duration;
    public int label;
    public final WorldFeatureSync owner;
    public Object result;

    public DurationResumeState(WorldFeatureSync worldFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = worldFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, and the step number stays in the lower 31 bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteFeature(0L, this);
    }
}
