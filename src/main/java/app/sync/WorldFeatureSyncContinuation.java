/*
 * Keeps an index, a count, a feature iterator and the current WorldFeature for the owner's
 * saveFeatures. A suspended pass over the features resumes at the saved feature when invokeSuspend
 * re-enters that method.
 */
package app.sync;

import com.qualeren.domain.model.world.WorldFeature;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureSyncContinuation extends ContinuationImpl {
	public int index;
	public int count;
	public java.util.Iterator featureIterator;
	public WorldFeature feature;
	public final WorldFeatureSync owner;

	public Object result;

	public int label;

	public WorldFeatureSyncContinuation(final WorldFeatureSync owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.saveFeatures(null, this);
	}
}
