package app.sync;

import java.util.Iterator;
import jr.c_2;

/**
 * Iterator and index are public and non-final, so AppearanceFeatureTypeSync.deleteMarkedTypes can
 * keep its position between calls.
 */
public final class IteratorResumeState extends c_2 {
    public int index;
    public Iterator iterator;
    public int label;
    public final AppearanceFeatureTypeSync owner;
    public Object result;

    public IteratorResumeState(AppearanceFeatureTypeSync appearanceFeatureTypeSync, c_2 continuation) {
        super(continuation);
        this.owner = appearanceFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 is set, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteMarkedTypes(this);
    }
}
