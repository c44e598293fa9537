/*
 * Keeps the suspended state of NoteIdUseCase.loadNoteById. invokeSuspend stores the resumed value
 * in result and sets the sign bit of label. It then re-enters loadNoteById with id 0 and this
 * object, returning whatever loadNoteById returns.
 */
package note.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadNoteByIdContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NoteIdUseCase this$0;

    public LoadNoteByIdContinuation(NoteIdUseCase noteIdUseCase, Continuation continuation) {
        super(continuation);
        this.this$0 = noteIdUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.loadNoteById(0L, this);
        return object;
    }
}
