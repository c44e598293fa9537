package app.sync3;

import app.flow.MappingCollector;

public final class FlowEmitContinuation extends jr.c_2 {
    public final MappingCollector collector;
    public int label;
    public Object result;

    public FlowEmitContinuation(MappingCollector collector, hr.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entering emit, and this frame carries result and
        // label back.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
