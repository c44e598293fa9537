/*
 * Resumes NoteSync.pushDeletedNotes after a suspension by storing the library's result and calling
 * pushDeletedNotes with itself as the continuation.
 */
package app.sync;

import java.util.Iterator;

// Suspension state for NoteSync.pushDeletedNotes.
public final class CharacterIteratorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final NoteSync owner;

    public CharacterIteratorContinuation(NoteSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the resume point intact, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pushDeletedNotes(this);
    }
}
