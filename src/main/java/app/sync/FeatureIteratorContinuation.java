/*
 * Continues CharacterSyncManager.markCharactersForSync after it suspends: invokeSuspend records
 * the result and calls markCharactersForSync again with this object.
 */
package app.sync;

import java.util.Iterator;

// Suspension state for CharacterSyncManager.markCharactersForSync.
public final class FeatureIteratorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * iterator and index have no writes in this class and start as null and 0.
     */
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final CharacterSyncManager owner;

    public FeatureIteratorContinuation(CharacterSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.markCharactersForSync(this);
    }
}
