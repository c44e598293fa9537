/*
 * Calls MappingCollector.emit again with a null first argument and this object after storing the
 * outcome handed to invokeSuspend.
 */
package app.sync;

import app.flow.MappingCollector;

// Suspension state for MappingCollector.emit.
public final class FlowEmitThreeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector owner;

    public FlowEmitThreeContinuation(MappingCollector owner, kotlin.coroutines.Continuation completion) {
        // Takes any Continuation as completion and inherits its coroutine context.
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
