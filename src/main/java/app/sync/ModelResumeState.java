/*
 * Continuation for WorldFeatureSectionSync.syncAll, holding only the step label and delivered
 * result. On resume it stores the value and re-enters syncAll with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModelResumeState extends ContinuationImpl {
    public int label;
    public final WorldFeatureSectionSync owner;
    public Object result;

    public ModelResumeState(WorldFeatureSectionSync worldFeatureSectionSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = worldFeatureSectionSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 marks a resume, while the lower bits keep the step syncAll reached.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncAll(this);
    }
}
