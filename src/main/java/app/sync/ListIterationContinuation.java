/*
 * Holds the paused state of WorldFeatureSync.updateWorldUuids. It keeps an iterator and a list
 * index across suspensions and calls the method back with this object on resumption.
 */
package app.sync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListIterationContinuation extends ContinuationImpl {
    public Iterator iterator;
    public int listIndex;
    public Object result;
    public int label;
    /**
     * Final and set once; every re-entry goes through it.
     */
    public final WorldFeatureSync featureSync$delegate;

    public ListIterationContinuation(WorldFeatureSync worldFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.featureSync$delegate = worldFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.featureSync$delegate.updateWorldUuids(this);
    }
}
