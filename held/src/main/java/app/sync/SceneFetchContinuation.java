package app.sync;

import continuation.Continuation2;

/**
 * Resume state for BookSyncManager.uploadPendingCovers. It keeps only label and the last result.
 */
public final class SceneFetchContinuation extends Continuation2 {
    public int label;
    public Object result;

    public final BookSyncManager owner;

    public SceneFetchContinuation(BookSyncManager owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with MIN_VALUE keeps the low 31 bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadPendingCovers(this);
    }
}
