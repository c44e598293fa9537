/*
 * Keeps the paused state of WorldFeatureSync.uploadPendingFeatures: a long id, an uploaded item,
 * an iterator and an int counter survive each suspension. Resuming records the value, sets the
 * sign bit of label and calls uploadPendingFeatures with this object.
 */
package app.sync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadPendingFeaturesContinuation extends ContinuationImpl {
    public long id;
    public Object uploadeditem;
    public Iterator iterator;
    public int localFeature;
    public Object result;
    public int label;
    public final WorldFeatureSync featureSync$delegate;

    public UploadPendingFeaturesContinuation(WorldFeatureSync worldFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.featureSync$delegate = worldFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.featureSync$delegate.uploadPendingFeatures(this);
    }
}
