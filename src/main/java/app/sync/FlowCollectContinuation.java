/*
 * Keeps the paused state of BookFlowCollector.emit, the collector that BookCollectorContinuation
 * places in front of its downstream collector. Resuming calls emit with a null value and this
 * continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Downstream collector slot that carries a value across a suspension; it is never set here.
     */
    public FlowCollector collector;
    public int chapterIndex;
    public final BookFlowCollector flowcollector;

    public FlowCollectContinuation(BookFlowCollector bookFlowCollector, Continuation continuation) {
        super(continuation);
        this.flowcollector = bookFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flowcollector.emit(null, this);
    }
}
