package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The base the app/feature resume frames (FlowStep*) extend: Kotlin's ContinuationImpl, which keeps
 * the completion to resume once the owner's suspend function returns.
 */
public abstract class Continuation2 extends ContinuationImpl {
    public Continuation2(Continuation<Object> completion) {
        super(completion);
    }
}
