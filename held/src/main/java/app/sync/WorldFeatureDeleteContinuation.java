package app.sync;

import continuation.Continuation2;

/**
 * Resume state for NoteSync.deleteNote. It holds only label and the last result.
 */
public final class WorldFeatureDeleteContinuation extends Continuation2 {
    public int label;
    public Object result;

    public final NoteSync owner;

    public WorldFeatureDeleteContinuation(NoteSync owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-entry always passes 0L as the first argument.
        return this.owner.deleteNote(0L, this);
    }
}
