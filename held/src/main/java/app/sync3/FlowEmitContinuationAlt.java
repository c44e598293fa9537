package app.sync3;

import app.flow.MappingCollector;

public final class FlowEmitContinuationAlt extends jr.c_2 {
    public final MappingCollector collector;
    public int label;
    public Object result;

    public FlowEmitContinuationAlt(MappingCollector collector, hr.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This works as in FlowEmitContinuation: the label's top bit is set and emit is re-entered
        // with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
