/*
 * Resumes NoteSync.deleteNotesOfBook by storing the outcome and calling it again with 0L as its
 * long argument and this object.
 */
package app.sync;

import java.util.Iterator;

// Suspension state for NoteSync.deleteNotesOfBook.
public final class TimestampContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * index, iterator and timestamp are unassigned here and default to 0, null and 0.
     */
    public int index;
    public Iterator iterator;
    public long timestamp;
    public Object result;
    public int label;
    public final NoteSync owner;

    public TimestampContinuation(NoteSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteNotesOfBook(0L, this);
    }
}
