package app.sync;

import continuations.Continuation2;

/**
 * Holds startTime, entities, entityIterator and index for owner.pushLocalTypes between re-entries.
 */
public final class ItemListSyncContinuation extends Continuation2 {
	public long startTime;
	public java.util.List entities;
	public java.util.Iterator entityIterator;
	public int index;
	public final RelationFeatureTypeSync owner;

	public Object result;

	public int label;

	public ItemListSyncContinuation(final RelationFeatureTypeSync owner, final Continuation2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// Sets only the sign bit and keeps the step: label 3 becomes 0x80000003.
		this.label |= Integer.MIN_VALUE;
		return this.owner.pushLocalTypes(this);
	}
}
