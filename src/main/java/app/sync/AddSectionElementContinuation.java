/*
 * Saves the paused state of WorldFeatureSectionElementSyncer.addElement. On resumption,
 * invokeSuspend stores the incoming value, flags label and calls addElement again with this object
 * as its continuation.
 */
package app.sync;

import com.qualeren.domain.model.world.WorldFeatureSectionElement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddSectionElementContinuation extends ContinuationImpl {
    /**
     * Both element slots carry values across a suspension, and nothing in this class reads or
     * writes them.
     */
    public WorldFeatureSectionElement targetElement;
    public WorldFeatureSectionElement addedElement;
    public Object result;
    public int label;
    public final WorldFeatureSectionElementSyncer worldFeatureSectionElementSyncer$delegate;

    public AddSectionElementContinuation(WorldFeatureSectionElementSyncer worldFeatureSectionElementSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.worldFeatureSectionElementSyncer$delegate = worldFeatureSectionElementSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worldFeatureSectionElementSyncer$delegate.addElement((WorldFeatureSectionElement) null, this);
    }
}
