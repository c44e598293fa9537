/*
 * Continuation object for the suspending SearchPresenter.loadNextCharacters. On resume it saves
 * the incoming result and calls loadNextCharacters again with itself.
 */
package app.search;

import com.qualeren.app.presentation.search.SearchPresenter;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchStepFourContinuation extends ContinuationImpl {
    public Object result;
    public final SearchPresenter this$0;
    public int label;

    public SearchStepFourContinuation(SearchPresenter searchPresenter, Continuation continuation) {
        super(continuation);
        this.this$0 = searchPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so that re-entry is told apart from a first call, while label keeps
        // the step number in its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadNextCharacters(0, 0, this);
    }
}
