/*
 * Minimal continuation for RelationFeatureTypeSync.sync. Only the step label and the last
 * delivered result are kept, and invokeSuspend re-enters sync with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CredentialResumeState extends ContinuationImpl {
    public int label;
    public final RelationFeatureTypeSync owner;
    public Object result;

    public CredentialResumeState(RelationFeatureTypeSync relationFeatureTypeSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = relationFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 1 becomes -2147483647, the same step number with the resume flag set.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(this);
    }
}
