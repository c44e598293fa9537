/*
 * Stores the outcome and re-enters NoteSync.addNotes with a null first argument and itself when
 * resumed.
 */
package app.sync;

// Suspension state for NoteSync.addNotes.
public final class SourceLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final NoteSync owner;

    public SourceLoadContinuation(NoteSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addNotes(null, this);
    }
}
