/*
 * Holds a count, an iterator, the current section and an index across suspensions of the owner's
 * createMissingWorlds. invokeSuspend stores the outcome and re-enters that method with this
 * object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldSectionSyncContinuation extends ContinuationImpl {
	public int count;
	public java.util.Iterator iterator;
	public Object section;
	public int index;
	public final WorldSyncer owner;

	public Object result;

	public int label;

	public WorldSectionSyncContinuation(final WorldSyncer owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.createMissingWorlds(this);
	}
}
