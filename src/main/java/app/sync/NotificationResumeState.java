/*
 * Continuation for RelationFeatureTypeSync.getByType2, keeping only label and result. Each resume
 * stores the delivered value and re-enters getByType2 with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationResumeState extends ContinuationImpl {
    public int label;
    public final RelationFeatureTypeSync owner;
    public Object result;

    public NotificationResumeState(RelationFeatureTypeSync relationFeatureTypeSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = relationFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 1 turns into -2147483647, the same step with the resume flag set.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getByType2(0L, this);
    }
}
