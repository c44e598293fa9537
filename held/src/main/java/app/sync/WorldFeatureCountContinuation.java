/*
 * Keeps the resume point and resumed value for NoteSync.countNotes, and re-enters that method with
 * this object when the awaited call completes.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureCountContinuation extends ContinuationImpl {
    /**
     * Nothing in this class writes count. It is room for countNotes to keep a number across a
     * suspension.
     */
    public int count;
    public int label;
    public Object result;

    public final NoteSync owner;

    public WorldFeatureCountContinuation(NoteSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.countNotes(null, this);
    }
}
