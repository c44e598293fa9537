/*
 * Keeps the suspended state of UpdateNotesUseCase.updateNotes. invokeSuspend stores the resumed
 * value in result and sets the sign bit of label. It then re-enters updateNotes with a null
 * argument and this object, returning whatever updateNotes returns unchanged.
 */
package note.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateNotesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UpdateNotesUseCase this$0;

    public UpdateNotesContinuation(UpdateNotesUseCase updateNotesUseCase, Continuation continuation) {
        super(continuation);
        this.this$0 = updateNotesUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.updateNotes(null, this);
        return object;
    }
}
