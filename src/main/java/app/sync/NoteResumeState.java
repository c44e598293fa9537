/*
 * Continuation for NoteSync.uploadLocalNotes that keeps an iterator, an index, a long id and the
 * current note, typed as Object, between resumes. invokeSuspend feeds the value back into the
 * method.
 */
package app.sync;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NoteResumeState extends ContinuationImpl {
    public Object note;
    public int index;
    public Iterator iterator;
    public long id;
    public int label;
    public final NoteSync owner;
    public Object result;

    public NoteResumeState(NoteSync noteSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = noteSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the method it is resuming, and the step number is kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadLocalNotes(this);
    }
}
