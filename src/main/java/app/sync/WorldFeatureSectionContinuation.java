/*
 * Keeps a section, a second section named previousSection and the resume point for
 * WorldFeatureSectionSync.saveSection, and re-enters it with a null first argument and this
 * object.
 */
package app.sync;

import com.qualeren.domain.model.world.WorldFeatureSection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureSectionContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public WorldFeatureSection section;

    public WorldFeatureSection previousSection;

    public final WorldFeatureSectionSync owner;

    public WorldFeatureSectionContinuation(WorldFeatureSectionSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE changes only the sign bit. The resume point in the low bits of
        // label is kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveSection(null, this);
    }
}
