/*
 * Holds resume state for NoteSync.getById and re-enters it with 0L as the id and this object when
 * the awaited call completes.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureDeleteContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final NoteSync owner;

    public WorldFeatureDeleteContinuation(NoteSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit and keeps the low bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getById(0L, this);
    }
}
