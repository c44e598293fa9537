/*
 * Holds resume state for NoteSync.deleteRemoteNote and re-enters it with a null first argument and
 * this object when resumed.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RelationFeatureDeleteContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final NoteSync owner;

    public RelationFeatureDeleteContinuation(NoteSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets the sign bit and leaves the low bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteRemoteNote(null, this);
    }
}
