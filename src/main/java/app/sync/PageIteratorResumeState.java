/*
 * Resume state for WorldFeatureSectionSync.updateAllWorldFeatureUuids, which keeps an iterator and
 * an index while the method is suspended. invokeSuspend saves the value and calls the method again
 * with this object.
 */
package app.sync;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageIteratorResumeState extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public int label;
    public final WorldFeatureSectionSync owner;
    public Object result;

    public PageIteratorResumeState(WorldFeatureSectionSync worldFeatureSectionSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = worldFeatureSectionSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the step bits intact and sets only the resume flag.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateAllWorldFeatureUuids(this);
    }
}
