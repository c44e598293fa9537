/*
 * Resume state for WorldFeatureSectionSync.deleteRemoteSections, keeping an iterator and an index
 * while the method is suspended. invokeSuspend saves the delivered value and re-enters the method
 * with this object.
 */
package app.sync;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SectionIteratorResumeState extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public int label;
    public final WorldFeatureSectionSync owner;
    public Object result;

    public SectionIteratorResumeState(WorldFeatureSectionSync worldFeatureSectionSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = worldFeatureSectionSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE turns label 2 into -2147483646, which flags the resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteRemoteSections(this);
    }
}
