/*
 * Keeps the suspended state of UpdateNoteUseCase.updateNote. invokeSuspend stores the resumed
 * value in result and sets the sign bit of label. It then re-enters updateNote with a null note
 * and this object, returning whatever updateNote returns.
 */
package note.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateNoteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UpdateNoteUseCase this$0;

    public UpdateNoteContinuation(UpdateNoteUseCase updateNoteUseCase, Continuation continuation) {
        super(continuation);
        this.this$0 = updateNoteUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.updateNote(null, this);
        return object;
    }
}
