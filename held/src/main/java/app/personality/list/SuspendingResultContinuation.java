/*
 * Continuation for a suspended StateCollector.load call. It holds a UseCaseResult slot, the
 * resumed value and the state label, and it resumes by calling load again with itself.
 */
package app.personality.list;

import app.flow.UseCaseResult;

import app.view.state.StateCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingResultContinuation extends ContinuationImpl {

    public UseCaseResult useCaseResult;

    public Object result;

    public int label;

    public final StateCollector composite;

    public SuspendingResultContinuation(StateCollector collector, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.composite = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this label as a resumed call rather than a first entry.
        this.label |= Integer.MIN_VALUE;
        return composite.load(null, this);
    }
}
