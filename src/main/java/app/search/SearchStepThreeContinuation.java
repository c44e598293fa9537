/*
 * Continuation object for the suspending SearchPresenter.loadNextScenes. On resume it saves the
 * incoming result and calls loadNextScenes again with itself.
 */
package app.search;

import com.qualeren.app.presentation.search.SearchPresenter;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchStepThreeContinuation extends ContinuationImpl {
    public Object result;
    public final SearchPresenter this$0;
    public int label;

    public SearchStepThreeContinuation(SearchPresenter searchPresenter, Continuation continuation) {
        super(continuation);
        this.this$0 = searchPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so that re-entry is told apart from a first call, while label keeps
        // the step number in its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadNextScenes(0, 0, this);
    }
}
