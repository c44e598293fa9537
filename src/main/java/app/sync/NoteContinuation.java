/*
 * Lets NoteSync.addNote suspend. A Note slot, the resume value and label persist here, and
 * resuming re-enters addNote with null and this continuation.
 */
package app.sync;

import com.qualeren.domain.model.Note;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NoteContinuation extends ContinuationImpl {
    public Note note;
    public Object result;
    public int label;
    public final NoteSync noteSync$delegate;

    public NoteContinuation(NoteSync noteSync, ContinuationImpl continuation) {
        super(continuation);
        this.noteSync$delegate = noteSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.noteSync$delegate.addNote(null, this);
    }
}
