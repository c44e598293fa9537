package note.usecase;

import jr.c_2;

public final class SaveNotesContinuation extends c_2 {
    public Object result;
    public int label;
    public final SaveNotesUseCase this$0;

    public SaveNotesContinuation(SaveNotesUseCase saveNotesUseCase, c_2 continuation) {
        super(continuation);
        this.this$0 = saveNotesUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object;
        this.result = obj;
        // Setting the sign bit marks a resumed call; saveNotes then continues from label rather
        // than restarting.
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.saveNotes(null, this);
        return object;
    }
}
