/*
 * Continuation for WorldFeatureSectionSync.deleteRemoteSection, which keeps the
 * WorldFeatureSectionEntity being handled and an index across suspension. Each resume saves the
 * delivered value and re-enters the method with this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.WorldFeatureSectionEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldSectionResumeState extends ContinuationImpl {
    public int index;
    public int label;
    public final WorldFeatureSectionSync owner;
    public Object result;
    public WorldFeatureSectionEntity section;

    public WorldSectionResumeState(WorldFeatureSectionSync worldFeatureSectionSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = worldFeatureSectionSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume, and the low bits hold the step, so 2 becomes
        // -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteRemoteSection(null, this);
    }
}
