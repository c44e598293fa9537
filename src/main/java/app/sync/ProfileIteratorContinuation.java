/*
 * Holds resume state for WorldFeatureSectionElementSyncer.uploadUnsynced. The iterator and index
 * keep a loop position across a suspension, and invokeSuspend re-enters with this object.
 */
package app.sync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileIteratorContinuation extends ContinuationImpl {
    public int index;
    public Iterator iterator;

    public Object result;
    public int label;

    public final WorldFeatureSectionElementSyncer owner;

    public ProfileIteratorContinuation(WorldFeatureSectionElementSyncer owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE changes only the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadUnsynced(this);
    }
}
