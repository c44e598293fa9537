/*
 * Holds resume state for PersonalityFeatureTypeRepository.logExecutionTime. invokeSuspend stores
 * the incoming value in result, sets the sign bit of label and calls logExecutionTime with null,
 * null and this object. It also declares logFuncKey and logStartTime, which it never sets.
 */
package app.sync3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonalityFeatureTypeTimedContinuation extends ContinuationImpl {
    public Object result;
    public final PersonalityFeatureTypeRepository this$0;
    public int label;
    public String logFuncKey;
    public long logStartTime;

    public PersonalityFeatureTypeTimedContinuation(PersonalityFeatureTypeRepository repository, Continuation continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.logExecutionTime(null, null, this);
    }
}
