/*
 * Resume state for AppearanceFeatureTypeSync.syncAppearanceFeatureTypes. Across suspension it
 * keeps page and book lists, an iterator, an index, a count, a start and end pair and a timestamp.
 * invokeSuspend saves the delivered value and re-enters the method with this object.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncResumeState extends ContinuationImpl {
    public int count;
    public long end;
    public int index;
    public Iterator iterator;
    public int label;
    public final AppearanceFeatureTypeSync owner;
    public List pages;
    public Object result;
    public long start;
    public List books;
    public long timestamp;

    public SyncResumeState(AppearanceFeatureTypeSync appearanceFeatureTypeSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = appearanceFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 3 becomes -2147483645, which marks a resume at step 3.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncAppearanceFeatureTypes(this);
    }
}
