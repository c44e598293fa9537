/*
 * Resume state for AppearanceFeatureTypeSync.deleteMarkedTypes, keeping the iterator over types
 * and an index while the method is suspended. Each resume stores the delivered value and restarts
 * the method from this object.
 */
package app.sync;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorResumeState extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public int label;
    public final AppearanceFeatureTypeSync owner;
    public Object result;

    public IteratorResumeState(AppearanceFeatureTypeSync appearanceFeatureTypeSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = appearanceFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the step in the low bits and flags a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteMarkedTypes(this);
    }
}
