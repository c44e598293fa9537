/*
 * Continuation for NoteSync.saveNote, keeping only label and result. On resume it stores the value
 * and calls saveNote again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsResumeState extends ContinuationImpl {
    public int label;
    public final NoteSync owner;
    public Object result;

    public SettingsResumeState(NoteSync noteSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = noteSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 flags a resume, and the step number is left unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveNote(null, this);
    }
}
