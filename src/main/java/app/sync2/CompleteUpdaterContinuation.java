/*
 * Carries the suspended doWork state of CompleteUpdaterWorker between resumptions. invokeSuspend
 * stores the resumed value and calls doWork again with this same object.
 */
package app.sync2;

import com.qualeren.app.sync.CompleteUpdaterWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/*
 * Continuation state of CompleteUpdaterWorker's suspending work.
 */
public final class CompleteUpdaterContinuation extends ContinuationImpl {
    public final CompleteUpdaterWorker worker;
    public int savedInt;
    public Object result;
    public int resultState;

    public CompleteUpdaterContinuation(CompleteUpdaterWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the state as resuming while the lower bits keep their value.
        this.resultState |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
