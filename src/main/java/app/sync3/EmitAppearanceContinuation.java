/*
 * Continuation for MappingCollector.emit: when resumed it records the incoming value in result and
 * calls emit again with a null value and itself.
 */
package app.sync3;

import app.flow.MappingCollector;

public final class EmitAppearanceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector owner;

    public EmitAppearanceContinuation(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in Integer.MIN_VALUE marks label as resumed, so emit treats the call as a
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
