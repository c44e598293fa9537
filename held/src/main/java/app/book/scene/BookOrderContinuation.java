/*
 * Carries the state of AppTaskHost.buildBookLabel across suspension: a book, the last delivered
 * result and a step label, with invokeSuspend re-entering that call on the owner.
 */
package app.book.scene;

import com.qualeren.domain.model.Book;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookOrderContinuation extends ContinuationImpl {
    public Book book;
    public Object result;
    public int label;
    public final AppTaskHost owner;

    public BookOrderContinuation(AppTaskHost appTaskHost, Continuation continuation) {
        super(continuation);
        this.owner = appTaskHost;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so a label of 2 becomes -2147483646
        // and its low bits are kept.
        this.label |= Integer.MIN_VALUE;
        return AppTaskHost.buildBookLabel(this.owner, null, this);
    }
}
