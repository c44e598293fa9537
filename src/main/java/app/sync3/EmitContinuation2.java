/*
 * Carries resume state for a suspended emit on a MappingCollector. When the coroutine resumes,
 * invokeSuspend saves the resumed value in result and calls the collector's emit again with this
 * object as its continuation.
 */
package app.sync3;

import app.flow.MappingCollector;

public final class EmitContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int suspendFlags;
    public final MappingCollector collector;

    public EmitContinuation2(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed for the caller's state machine
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
