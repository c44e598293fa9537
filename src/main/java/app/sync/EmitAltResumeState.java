/*
 * Continuation for MappingCollector.emit that keeps only the step label and delivered result.
 * invokeSuspend re-enters emit with this object as its continuation.
 */
package app.sync;

import app.flow.MappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitAltResumeState extends ContinuationImpl {
    public int label;
    public final MappingCollector owner;
    public Object result;

    public EmitAltResumeState(MappingCollector mappingCollector, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The returned value, which may be the suspended marker, passes straight back to the
        // resuming caller.
        return this.owner.emit(null, this);
    }
}
