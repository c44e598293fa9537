/*
 * Continuation for NoteSync.sync, holding only the step label and delivered result. Each resume
 * stores the value and calls sync again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoryResumeState extends ContinuationImpl {
    public int label;
    public final NoteSync owner;
    public Object result;

    public StoryResumeState(NoteSync noteSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = noteSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells sync it is continuing rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(this);
    }
}
