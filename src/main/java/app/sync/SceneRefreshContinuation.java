/*
 * Holds resume state for NoteSync.relinkOrphanNotes and re-enters it with this object when the
 * awaited call completes.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SceneRefreshContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final NoteSync owner;

    public SceneRefreshContinuation(NoteSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets the sign bit and keeps the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.relinkOrphanNotes(this);
    }
}
