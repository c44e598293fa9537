/*
 * Resumes BookSyncManager.createWorld after a suspension. invokeSuspend saves the outcome, sets
 * the sign bit of flags, which holds the resume point here, and calls createWorld with a null
 * first argument and this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.WorldEntity;
import com.qualeren.data.storage.entity.WorldFeatureEntity;
import com.qualeren.domain.model.enums.world.WorldFeatureType;

import java.util.Iterator;

// Suspension state for BookSyncManager.syncWorldFeatures.
public final class WorldFeatureContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * The index counters, world, iterator, featureTypes, featureEntity, featureType and count are
     * not assigned in this class, so each is null or 0 unless set from outside.
     */
    public int elementIndex;
    public int featureIndex;
    public WorldEntity world;
    public int i;
    public Iterator iterator;
    public int sectionIndex;
    public int j;
    public int typeIndex;
    public WorldFeatureType[] featureTypes;
    public WorldFeatureEntity featureEntity;
    public int count;
    public WorldFeatureType featureType;
    public Object result;
    public int flags;
    public final BookSyncManager owner;

    public WorldFeatureContinuation(BookSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, so flags of 3 becomes -2147483645.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.createWorld(null, this);
    }
}
