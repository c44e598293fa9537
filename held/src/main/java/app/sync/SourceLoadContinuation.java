package app.sync;

// Suspension state for NoteSync.addNotes.
public final class SourceLoadContinuation extends jr.c_2 {
    public Object result;
    public int label;
    public final NoteSync owner;

    public SourceLoadContinuation(NoteSync owner, jr.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; addNotes continues from the saved label rather than
        // beginning again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addNotes(null, this);
    }
}
