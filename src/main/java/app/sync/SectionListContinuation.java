/*
 * Resumes WorldFeatureSectionElementSyncer.pullElements after a suspension by storing the outcome
 * and calling pullElements with this object.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

// Suspension state for WorldFeatureSectionElementSyncer.pullElements.
public final class SectionListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * count, the two lists, the ids, iterator, index and timestamp are written nowhere in this
     * class, so they hold null or 0 until set from outside.
     */
    public int count;
    public List elements;
    public long elementId;
    public Iterator iterator;
    public int index;
    public List sections;
    public long sectionId;
    public long timestamp;
    public Object result;
    public int label;
    public final WorldFeatureSectionElementSyncer owner;

    public SectionListContinuation(WorldFeatureSectionElementSyncer owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.pullElements(this);
    }
}
