/*
 * Same shape for the owner's loadScenes: no saved locals, the resume outcome stored in result,
 * label flagged with its sign bit, then loadScenes called back with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagingRetryContinuation extends ContinuationImpl {
	public final StoryQueryRepository owner;

	public Object result;

	public int label;

	public PagingRetryContinuation(final StoryQueryRepository owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.loadScenes(0L, 0L, null, this);
	}
}
