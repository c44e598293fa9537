/*
 * Holds resume state for AppearanceFeatureSync.refreshFeatureUuids. It keeps an iterator, its
 * current element, an index and a long updatedAt, and re-enters that method with this object.
 */
package app.sync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureIterationContinuation extends ContinuationImpl {

    public Object current;
    public int index;
    public Iterator iterator;
    public int label;

    public Object result;

    public final AppearanceFeatureSync owner;

    public long updatedAt;

    public WorldFeatureIterationContinuation(AppearanceFeatureSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so a resume point of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshFeatureUuids(this);
    }
}
