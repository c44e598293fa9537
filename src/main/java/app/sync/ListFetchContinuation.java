/*
 * Keeps a version, the item list, its iterator and an index for the owner's uploadSections, so a
 * suspended upload loop continues from the saved element when resumed.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListFetchContinuation extends ContinuationImpl {
	public long version;
	public java.util.List items;
	public java.util.Iterator iterator;
	public int index;
	public final WorldFeatureSectionSync owner;

	public Object result;

	public int label;

	public ListFetchContinuation(final WorldFeatureSectionSync owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.uploadSections(this);
	}
}
