/*
 * Keeps the paused state of SceneSyncManager.deleteRemovedSceneTags: an iterator and an item
 * counter that must survive each suspended step, plus the resume value and label.
 */
package app.sync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemIterationContinuation extends ContinuationImpl {
    public Iterator iterator;
    public int itemIndex;
    public Object result;
    public int label;
    public final SceneSyncManager sceneSyncManager$delegate;

    public ItemIterationContinuation(SceneSyncManager sceneSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.sceneSyncManager$delegate = sceneSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // deleteRemovedSceneTags takes only the continuation, so this object is all it is handed.
        return this.sceneSyncManager$delegate.deleteRemovedSceneTags(this);
    }
}
