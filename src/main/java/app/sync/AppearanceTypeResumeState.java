/*
 * Continuation for AppearanceFeatureTypeSync.deleteRemoteType that keeps an index and the entity
 * being deleted while the method is suspended. Each resume records the value in result and
 * re-enters the method with this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppearanceTypeResumeState extends ContinuationImpl {
    public int index;
    public int label;
    public final AppearanceFeatureTypeSync owner;
    public Object result;
    public AppearanceFeatureTypeEntity type;

    public AppearanceTypeResumeState(AppearanceFeatureTypeSync appearanceFeatureTypeSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = appearanceFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the low bits, so label 1 reads as -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteRemoteType(null, this);
    }
}
