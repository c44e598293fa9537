/*
 * Continuation for StoryQueryRepository.loadNotes, keeping only the step label and delivered
 * result. invokeSuspend stores the value and re-enters loadNotes with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RangeSyncResumeState extends ContinuationImpl {
    public int label;
    public final StoryQueryRepository owner;
    public Object result;

    public RangeSyncResumeState(StoryQueryRepository storyQueryRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = storyQueryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 2 becomes -2147483646, the same step marked as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadNotes(0L, 0L, null, this);
    }
}
