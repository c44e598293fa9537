package note.usecase;

import jr.c_2;

public final class UpdateNotesContinuation extends c_2 {
    public Object result;
    public int label;
    public final UpdateNotesUseCase this$0;

    public UpdateNotesContinuation(UpdateNotesUseCase updateNotesUseCase, c_2 continuation) {
        super(continuation);
        this.this$0 = updateNotesUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object;
        this.result = obj;
        // The sign bit flags a resumed call, so updateNotes picks up from label rather than
        // starting over.
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.updateNotes(null, this);
        return object;
    }
}
