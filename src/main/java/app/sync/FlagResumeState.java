/*
 * Continuation for AppearanceFeatureTypeSync.getTypeByName with only label and result.
 * invokeSuspend records the value and re-enters getTypeByName using this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagResumeState extends ContinuationImpl {
    public int label;
    public final AppearanceFeatureTypeSync owner;
    public Object result;

    public FlagResumeState(AppearanceFeatureTypeSync appearanceFeatureTypeSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = appearanceFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 1 becomes -2147483647 and the method can tell it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getTypeByName(null, this);
    }
}
