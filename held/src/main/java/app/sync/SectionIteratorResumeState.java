package app.sync;

import java.util.Iterator;
import jr.c_2;

/**
 * Iterator and index are public and non-final, so WorldFeatureSectionSync.deleteRemoteSections can
 * store its position between calls.
 */
public final class SectionIteratorResumeState extends c_2 {
    public int index;
    public Iterator iterator;
    public int label;
    public final WorldFeatureSectionSync owner;
    public Object result;

    public SectionIteratorResumeState(WorldFeatureSectionSync worldFeatureSectionSync, c_2 continuation) {
        super(continuation);
        this.owner = worldFeatureSectionSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 and keeps the rest, so label 4 becomes -2147483644.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteRemoteSections(this);
    }
}
