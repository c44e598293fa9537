package app.sync;

import continuation.Continuation2;

/**
 * Resume state for NoteSync.refreshNotes. It holds only label and the last result.
 */
public final class SceneRefreshContinuation extends Continuation2 {
    public int label;
    public Object result;

    public final NoteSync owner;

    public SceneRefreshContinuation(NoteSync owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets bit 31 only, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshNotes(this);
    }
}
