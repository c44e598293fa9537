/*
 * Resumes NoteSync.deleteRemoteNote: the outcome is saved, the label flagged, and deleteRemoteNote
 * called with a null first argument and this continuation.
 */
package app.sync;

import com.qualeren.data.storage.entity.NoteEntity;

// Suspension state for NoteSync.deleteRemoteNote.
public final class NoteLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * index and note have no writes in this class, so they stay 0 and null unless set outside.
     */
    public int index;
    public NoteEntity note;
    public Object result;
    public int label;
    public final NoteSync owner;

    public NoteLoadContinuation(NoteSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteRemoteNote(null, this);
    }
}
