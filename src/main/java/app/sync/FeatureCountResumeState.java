/*
 * Continuation for WorldFeatureSync.getFeaturesByWorldId, carrying only the step label and
 * delivered result. Each resume stores the value and calls the method again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeatureCountResumeState extends ContinuationImpl {
    public int label;
    public final WorldFeatureSync owner;
    public Object result;

    public FeatureCountResumeState(WorldFeatureSync worldFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = worldFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The set sign bit tells the re-entered method that it is continuing rather than starting.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getFeaturesByWorldId(0L, this);
    }
}
