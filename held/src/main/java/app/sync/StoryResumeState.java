package app.sync;

import jr.c_2;

/**
 * Resume state for NoteSync.sync; the owner is fixed at construction.
 */
public final class StoryResumeState extends c_2 {
    public int label;
    public final NoteSync owner;
    public Object result;

    public StoryResumeState(NoteSync noteSync, c_2 continuation) {
        super(continuation);
        this.owner = noteSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 1 becomes -2147483647 after this OR.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(this);
    }
}
