/*
 * Keeps the suspended state for MappingCollector.emit; on resumption it re-enters emit with a null
 * value and this frame as its continuation.
 */
package app.sync3;

import app.flow.MappingCollector;

public final class FlowEmitContinuationAlt extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final MappingCollector collector;
    public int label;
    public Object result;

    public FlowEmitContinuationAlt(MappingCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the existing label bits and adds the sign bit, so a label of 3 becomes
        // 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
