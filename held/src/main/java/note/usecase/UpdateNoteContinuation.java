package note.usecase;

import jr.c_2;

public final class UpdateNoteContinuation extends c_2 {
    public Object result;
    public int label;
    public final UpdateNoteUseCase this$0;

    public UpdateNoteContinuation(UpdateNoteUseCase updateNoteUseCase, c_2 continuation) {
        super(continuation);
        this.this$0 = updateNoteUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object;
        this.result = obj;
        // Setting the sign bit marks a resumption; updateNote continues from label instead of
        // starting afresh.
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.updateNote(null, this);
        return object;
    }
}
