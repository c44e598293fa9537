/*
 * Holds resume state for WorldFeatureSectionElementSyncer.updateSectionUuids. It keeps an id, a
 * section list, an iterator and an index, and re-enters that method with this object when resumed.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureSectionIterationContinuation extends ContinuationImpl {

    public long id;
    public int index;
    public Iterator iterator;

    public Object result;
    public int label;

    public final WorldFeatureSectionElementSyncer owner;

    public List sections;

    public WorldFeatureSectionIterationContinuation(WorldFeatureSectionElementSyncer owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, so a resume point of 3 becomes
        // 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateSectionUuids(this);
    }
}
