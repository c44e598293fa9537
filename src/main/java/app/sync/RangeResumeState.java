/*
 * Continuation for StoryQueryRepository.loadBooks, holding only label and result. Each resume
 * records the value and calls loadBooks again with this object as the continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RangeResumeState extends ContinuationImpl {
    public int label;
    public final StoryQueryRepository owner;
    public Object result;

    public RangeResumeState(StoryQueryRepository storyQueryRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = storyQueryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 flags a resume, and the lower bits keep the step loadBooks reached.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadBooks(0L, 0L, null, this);
    }
}
