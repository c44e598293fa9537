/*
 * Holds resume state for AppearanceFeatureSync.handleResponse. Its fields cover a feature type and
 * name, lists, two destination collections, an iterator and several counters. invokeSuspend
 * re-enters handleResponse with a null first argument and this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppearanceFeatureSyncContinuation extends ContinuationImpl {
    /**
     * Nothing in this class writes these fields. Only the owner method can fill them, to carry its
     * working values across a suspension.
     */
    public int count;

    public Collection destination;
    public String featureName;
    public AppearanceFeatureTypeEntity featureType;
    public int index;
    public Iterator iterator;

    public Object result;
    public int position;

    public List list;
    public int total;

    public ArrayList items;

    public Collection nestedDestination;
    public int label;

    public final AppearanceFeatureSync owner;

    public AppearanceFeatureSyncContinuation(AppearanceFeatureSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so a resume point of 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleResponse(null, this);
    }
}
