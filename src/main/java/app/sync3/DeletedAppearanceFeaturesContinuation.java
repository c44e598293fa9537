/*
 * Holds resume state for AppearanceFeatureRepository.getDeleted. invokeSuspend keeps the incoming
 * value in result and sets the sign bit of label, so label is negative whatever it held. It then
 * calls getDeleted with only this object.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeletedAppearanceFeaturesContinuation extends ContinuationImpl {
    public Object result;
    public final AppearanceFeatureRepository this$0;
    public int label;

    public DeletedAppearanceFeaturesContinuation(AppearanceFeatureRepository appearanceFeatureRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appearanceFeatureRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getDeleted(this);
    }
}
