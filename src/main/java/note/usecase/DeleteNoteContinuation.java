/*
 * Keeps the suspended state of DeleteNoteUseCase.deleteNote. invokeSuspend stores the resumed
 * value in result and sets the sign bit of label. It then re-enters deleteNote with a null note
 * and this object, returning whatever deleteNote returns.
 */
package note.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteNoteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeleteNoteUseCase this$0;

    public DeleteNoteContinuation(DeleteNoteUseCase deleteNoteUseCase, Continuation continuation) {
        super(continuation);
        this.this$0 = deleteNoteUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.deleteNote(null, this);
        return object;
    }
}
