/*
 * Continuation for NoteSync.queryNotes, carrying only label and result. invokeSuspend records the
 * value and calls queryNotes again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleResumeState extends ContinuationImpl {
    public int label;
    public final NoteSync owner;
    public Object result;

    public ScheduleResumeState(NoteSync noteSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = noteSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume while keeping the step number.
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryNotes(0L, 0L, 0L, null, this);
    }
}
