/*
 * Resume state for WorldFeatureSectionSync.pullSections. Across suspension it keeps book and page
 * lists, an iterator, an index, a count, a start and end pair and a timestamp. invokeSuspend
 * stores the delivered value and re-enters pullSections with this object.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoomSyncResumeState extends ContinuationImpl {
    public List books;
    public int count;
    public long end;
    public int index;
    public Iterator iterator;
    public int label;
    public final WorldFeatureSectionSync owner;
    public List pages;
    public Object result;
    public long start;
    public long timestamp;

    public RoomSyncResumeState(WorldFeatureSectionSync worldFeatureSectionSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = worldFeatureSectionSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 4 becomes -2147483644, so the method resumes at step 4.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pullSections(this);
    }
}
