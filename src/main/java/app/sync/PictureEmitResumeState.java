/*
 * Continuation for CharacterListCollector.emit. Beside label and result it keeps an int state and
 * a FlowCollector value while emit is suspended. On resume it stores the value and calls emit
 * again through a local reference.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class PictureEmitResumeState extends ContinuationImpl {
    public int label;
    public final CharacterListCollector owner;
    public Object result;
    public int state;
    public FlowCollector value;

    public PictureEmitResumeState(CharacterListCollector characterListCollector, ContinuationImpl continuation) {
        super(continuation);
        this.owner = characterListCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume and leaves the step number in the low bits.
        this.label |= Integer.MIN_VALUE;
        CharacterListCollector characterListCollector = this.owner;
        // The outcome of emit goes back unchanged and may be the suspended marker.
        Object t = characterListCollector.emit(null, this);
        return t;
    }
}
