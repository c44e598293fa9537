/*
 * Holds resume state for NoteRepository.find. invokeSuspend stores the incoming value in result,
 * sets the sign bit of label and calls find with 0L, 0L, null and this object as the continuation.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NoteFindContinuation extends ContinuationImpl {
    public Object result;
    public final NoteRepository this$0;
    public int label;

    public NoteFindContinuation(NoteRepository entityStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = entityStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.find(0L, 0L, null, this);
    }
}
