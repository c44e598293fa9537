/*
 * Holds resume state for AppearanceFeatureSync.uploadFeatures. The iterator and index let a loop
 * position outlive a suspension, and invokeSuspend re-enters uploadFeatures with this object.
 */
package app.sync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppearanceFeatureIterationContinuation extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public int label;
    public Object result;

    public final AppearanceFeatureSync owner;

    public AppearanceFeatureIterationContinuation(AppearanceFeatureSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes here. The stored resume point in the low bits of label stays
        // as it was.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadFeatures(this);
    }
}
