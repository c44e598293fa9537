/*
 * Continuation for RelationFeatureTypeSync.saveType, with only label and result. On resume it
 * saves the delivered value and calls saveType again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordResumeState extends ContinuationImpl {
    public int label;
    public final RelationFeatureTypeSync owner;
    public Object result;

    public RecordResumeState(RelationFeatureTypeSync relationFeatureTypeSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = relationFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume, and the step stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveType(null, this);
    }
}
