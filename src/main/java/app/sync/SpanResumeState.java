/*
 * Continuation for StoryQueryRepository.loadCharacters, which keeps a start and end pair along
 * with label and result while the method is suspended. invokeSuspend re-enters loadCharacters with
 * this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpanResumeState extends ContinuationImpl {
    public long end;
    public int label;
    public final StoryQueryRepository owner;
    public Object result;
    public long start;

    public SpanResumeState(StoryQueryRepository storyQueryRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = storyQueryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the step bits, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCharacters(0L, 0L, null, this);
    }
}
