/*
 * The three iterators and five index fields keep the positions that the owner's
 * deduplicateFeatures needs across suspensions. Nested passes therefore resume where they were
 * rather than restarting.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupTreeSyncContinuation extends ContinuationImpl {
	public java.util.Iterator groupIterator;
	public java.util.Iterator bookIterator;
	public java.util.Iterator characterIterator;
	public int groupIndex;
	public int bookIndex;
	public int characterIndex;
	public int sectionIndex;
	public int featureIndex;
	public final PersonalityGateway owner;

	public Object result;

	public int label;

	public GroupTreeSyncContinuation(final PersonalityGateway owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// Only the sign bit changes here, so the lower bits of label still name the point at which
		// deduplicateFeatures resumes.
		this.label |= Integer.MIN_VALUE;
		return this.owner.deduplicateFeatures(this);
	}
}
