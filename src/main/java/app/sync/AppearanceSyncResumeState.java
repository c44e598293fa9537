/*
 * Holds the paused state of AppearanceFeatureTypeSync.syncAppearanceFeatures between resumes. Its
 * public fields keep two iterators, the current entity and response model, the type list, index,
 * position, count and timestamp. invokeSuspend stores the delivered value in result and calls that
 * method again with this object.
 */
package app.sync;

import com.qualeren.data.network.model.AppearanceFeatureTypeResponseModel;
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppearanceSyncResumeState extends ContinuationImpl {
    public AppearanceFeatureTypeEntity entity;
    public int index;
    public Iterator iterator;
    public Iterator iterator2;
    public int label;
    public final AppearanceFeatureTypeSync owner;
    public int position;
    public AppearanceFeatureTypeResponseModel response;
    public Object result;
    public List types;
    public long timestamp;
    public int count;

    public AppearanceSyncResumeState(AppearanceFeatureTypeSync appearanceFeatureTypeSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = appearanceFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit turns label 3 into -2147483645, which marks the next call as a
        // resume of this continuation rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncAppearanceFeatures(this);
    }
}
