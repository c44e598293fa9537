/*
 * Keeps the suspended state of SaveNotesUseCase.saveNotes. invokeSuspend stores the resumed value
 * in result and sets the sign bit of label. It then re-enters saveNotes with a null argument and
 * this object, returning whatever saveNotes returns.
 */
package note.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveNotesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SaveNotesUseCase this$0;

    public SaveNotesContinuation(SaveNotesUseCase saveNotesUseCase, Continuation continuation) {
        super(continuation);
        this.this$0 = saveNotesUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.saveNotes(null, this);
        return object;
    }
}
