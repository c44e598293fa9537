/*
 * Holds resume state for BookRepository.findSummaries. invokeSuspend stores the incoming value in
 * result, sets the sign bit of label and calls findSummaries with 0L, 0L, null and this object as
 * the continuation.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookSummariesContinuation extends ContinuationImpl {
    public Object result;
    public final BookRepository this$0;
    public int label;

    public BookSummariesContinuation(BookRepository bookRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = bookRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findSummaries(0L, 0L, null, this);
    }
}
