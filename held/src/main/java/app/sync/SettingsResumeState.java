package app.sync;

import jr.c_2;

/**
 * NoteSync.saveNote is always called with null and this object.
 */
public final class SettingsResumeState extends c_2 {
    public int label;
    public final NoteSync owner;
    public Object result;

    public SettingsResumeState(NoteSync noteSync, c_2 continuation) {
        super(continuation);
        this.owner = noteSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 changes, so label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveNote(null, this);
    }
}
