/*
 * Has the same saved fields as WorldFeatureBatchContinuation, but serves the owner's
 * createWorldFeatures. The world, feature-type array with its index and current type, iterator,
 * feature entity, flags and counters persist across suspensions.
 */
package app.sync;

import com.qualeren.data.storage.entity.WorldEntity;
import com.qualeren.data.storage.entity.WorldFeatureEntity;
import com.qualeren.domain.model.enums.world.WorldFeatureType;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldSyncContinuation extends ContinuationImpl {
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
	public final WorldSyncer owner;

	public Object result;

	public int label;

	public WorldSyncContinuation(final WorldSyncer owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// The lower bits of label still hold the suspension point, and the OR adds only the sign
		// bit that marks a resumption.
		this.label |= Integer.MIN_VALUE;
		return this.owner.createWorldFeatures(null, null, this);
	}
}
