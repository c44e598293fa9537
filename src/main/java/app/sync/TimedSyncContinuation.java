/*
 * Keeps the paused state of AppearanceFeatureTypeSync.uploadLocalTypes: a long id, a list, an
 * iterator and an index that must survive each suspended step.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedSyncContinuation extends ContinuationImpl {
    public long lastId;
    public List lastPage;
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    /**
     * Final reference, set by the constructor, on which uploadLocalTypes is re-entered.
     */
    public final AppearanceFeatureTypeSync typeSync;

    public TimedSyncContinuation(AppearanceFeatureTypeSync appearanceFeatureTypeSync, ContinuationImpl continuation) {
        super(continuation);
        this.typeSync = appearanceFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.typeSync.uploadLocalTypes(this);
    }
}
