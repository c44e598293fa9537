/*
 * Carries the resume point of pullFeatures on AppearanceFeatureSync and, once resumed, calls
 * pullFeatures again with itself as the only argument.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

// Suspension state for AppearanceFeatureSync.pullFeatures.
public final class AppearanceListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * The list, iterator, key and timestamp fields are not written anywhere in this class, so
     * until outside code sets them they stay null or 0.
     */
    public int count;
    public List features;
    public Iterator iterator;
    public int index;
    public long key;
    public List keys;
    public long timestamp;
    public long value;
    public Object result;
    public int label;
    public final AppearanceFeatureSync owner;

    public AppearanceListContinuation(AppearanceFeatureSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.pullFeatures(this);
    }
}
