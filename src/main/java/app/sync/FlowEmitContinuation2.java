/*
 * Has the same shape as FlowEmitCollectContinuation. It keeps emit's resume point and resumed
 * value, and re-enters MappingCollector.emit with a null first argument and this object.
 */
package app.sync;

import app.flow.MappingCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Resume state for MappingCollector.emit. Its parent is a coroutine.Continuation rather than a
 * ContinuationImpl.
 */
public final class FlowEmitContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;

    public final MappingCollector owner;

    public FlowEmitContinuation2(MappingCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
