/*
 * Continuation for WorldFeatureSync.handleNotFoundResponse, keeping an index together with label
 * and result. On resume it saves the delivered value and calls the method again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeatureTypeResumeState extends ContinuationImpl {
    public int index;
    public int label;
    public final WorldFeatureSync owner;
    public Object result;

    public FeatureTypeResumeState(WorldFeatureSync worldFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = worldFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 is set, so the recorded step number is preserved.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleNotFoundResponse(null, this);
    }
}
