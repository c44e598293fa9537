/*
 * Keeps the suspended state of SaveNoteUseCase.saveNote. invokeSuspend stores the resumed value in
 * result and sets the sign bit of label. It then re-enters saveNote with a null note and this
 * object, returning whatever saveNote returns.
 */
package note.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveNoteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SaveNoteUseCase this$0;

    public SaveNoteContinuation(SaveNoteUseCase saveNoteUseCase, Continuation continuation) {
        super(continuation);
        this.this$0 = saveNoteUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.saveNote(null, this);
        return object;
    }
}
