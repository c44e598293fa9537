/*
 * Continuation for RelationFeatureTypeSync.getByUuid, keeping only label and result. invokeSuspend
 * records the delivered value and calls getByUuid again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThemeResumeState extends ContinuationImpl {
    public int label;
    public final RelationFeatureTypeSync owner;
    public Object result;

    public ThemeResumeState(RelationFeatureTypeSync relationFeatureTypeSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = relationFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 flags the resume, and the step stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getByUuid(null, this);
    }
}
