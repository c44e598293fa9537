/*
 * Continues a suspended NoteSync.deleteNotesById: invokeSuspend keeps the outcome, flags the label
 * and calls deleteNotesById with a null first argument and this object.
 */
package app.sync;

import java.util.Iterator;

// Suspension state for NoteSync.deleteNotesById.
public final class DeleteNotesByIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * iterator and index are never assigned here, so they default to null and 0.
     */
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final NoteSync owner;

    public DeleteNotesByIdContinuation(NoteSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteNotesById(null, this);
    }
}
