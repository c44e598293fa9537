package app.search;

import com.qualeren.app.presentation.search.SearchPresenter;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchStepOneContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SearchPresenter this$0;

    public SearchStepOneContinuation(SearchPresenter searchPresenter, Continuation continuation) {
        super(continuation);
        this.this$0 = searchPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the coroutine marker for a resumed call, so loadNextBooks
        // reuses this object instead of starting afresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadNextBooks(0, 0, this);
    }
}
