/*
 * State for the owner's seedWorldFeatures. The current world, the feature-type array with its
 * index and current type, an iterator, the current feature entity, flags and several counters are
 * saved here, so nested passes resume at the same position after each suspension.
 */
package app.sync;

import com.qualeren.data.storage.entity.WorldEntity;
import com.qualeren.data.storage.entity.WorldFeatureEntity;
import com.qualeren.domain.model.enums.world.WorldFeatureType;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureBatchContinuation extends ContinuationImpl {
	public int flags;
	public WorldEntity world;
	public int worldIndex;
	public WorldFeatureType[] featureTypes;
	public int typeIndex;
	public WorldFeatureType featureType;
	public java.util.Iterator iterator;
	public WorldFeatureEntity feature;
	public int sectionIndex;
	public int featureIndex;
	public int elementIndex;
	public int count;
	public final GroupSyncManager owner;

	public Object result;

	public int label;

	public WorldFeatureBatchContinuation(final GroupSyncManager owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// Only the top bit changes, so the suspension point kept in the lower bits of label
		// survives the flagging.
		this.label |= Integer.MIN_VALUE;
		return this.owner.seedWorldFeatures(null, this);
	}
}
