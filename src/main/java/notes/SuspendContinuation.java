package notes;

import com.qualeren.app.presentation.book.notes.NotesPresenter;

/**
 * Saved state for NotesPresenter.loadNext. result holds the value it was resumed with, and label
 * holds the suspension point.
 */
public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public final NotesPresenter presenter;

    public SuspendContinuation(NotesPresenter presenter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.presenter.loadNext(0, 0, this);
    }
}
