/*
 * Keeps the resume point and resumed value for WorldFeatureSectionElementSyncer.loadElement, and
 * re-enters that method with this object and a null first argument.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SceneTagLoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final WorldFeatureSectionElementSyncer owner;

    public SceneTagLoadContinuation(WorldFeatureSectionElementSyncer owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so a resume point of 2 becomes
        // 0x80000002 and the low bits survive.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadElement(null, this);
    }
}
