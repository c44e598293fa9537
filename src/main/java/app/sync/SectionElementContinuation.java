/*
 * Resumes WorldFeatureSectionElementSyncer.deleteRemoteElement: invokeSuspend stores the outcome
 * and calls the method again with a null first argument and this continuation.
 */
package app.sync;

import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity;

// Suspension state for WorldFeatureSectionElementSyncer.deleteRemoteElement.
public final class SectionElementContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * element and index are not written in this class, so they stay null and 0 unless outside code
     * sets them.
     */
    public WorldFeatureSectionElementEntity element;
    public int index;
    public Object result;
    public int label;
    public final WorldFeatureSectionElementSyncer owner;

    public SectionElementContinuation(WorldFeatureSectionElementSyncer owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteRemoteElement(null, this);
    }
}
