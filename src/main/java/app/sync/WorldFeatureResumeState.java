/*
 * Continuation for WorldFeatureSync.deleteRemoteFeature, which keeps the WorldFeatureEntity being
 * handled and an index while the method is suspended. invokeSuspend records the delivered value
 * and calls the method again with this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.WorldFeatureEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureResumeState extends ContinuationImpl {
    public WorldFeatureEntity feature;
    public int index;
    public int label;
    public final WorldFeatureSync owner;
    public Object result;

    public WorldFeatureResumeState(WorldFeatureSync worldFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = worldFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 marks a resume, and the lower bits keep the step deleteRemoteFeature reached.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteRemoteFeature(null, this);
    }
}
