/*
 * Second continuation for MappingCollector.emit, holding only label and result. On resume it
 * stores the value, flags the label and calls emit again through a local reference to owner.
 */
package app.sync;

import app.flow.MappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitResumeState extends ContinuationImpl {
    public int label;
    public final MappingCollector owner;
    public Object result;

    public EmitResumeState(MappingCollector mappingCollector, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 0 becomes -2147483648 here, so even the first step is recognised as a resume.
        this.label |= Integer.MIN_VALUE;
        MappingCollector mappingCollector = this.owner;
        // The result of emit goes back unchanged and may be the coroutine-suspended marker.
        Object t = mappingCollector.emit(null, this);
        return t;
    }
}
