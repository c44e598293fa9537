/*
 * Carries the suspended doWork state of EntitiesUploaderWorker between resumptions. invokeSuspend
 * stores the resumed value and re-enters doWork with this object.
 */
package app.sync2;

import com.qualeren.app.sync.EntitiesUploaderWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/*
 * Continuation state of EntitiesUploaderWorker's suspending work.
 */
public final class EntitiesUploaderContinuation extends ContinuationImpl {
    public final EntitiesUploaderWorker worker;
    public Object result;
    public int resultState;

    public EntitiesUploaderContinuation(EntitiesUploaderWorker worker, ContinuationImpl continuation) {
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
