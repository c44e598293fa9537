/*
 * Holds resume state for WorldFeatureSectionElementSyncer.uploadImages. It keeps an element
 * entity, an iterator, an index and a count across a suspension, and re-enters uploadImages with
 * this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureSectionElementContinuation extends ContinuationImpl {
    /**
     * Nothing in this class writes count, element, index or iterator. They start as 0 or null.
     */
    public int count;

    public WorldFeatureSectionElementEntity element;
    public int index;
    public Iterator iterator;
    public int label;
    public Object result;

    public final WorldFeatureSectionElementSyncer owner;

    public WorldFeatureSectionElementContinuation(WorldFeatureSectionElementSyncer owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label and keeps its low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadImages(this);
    }
}
