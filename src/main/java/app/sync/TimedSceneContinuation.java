/*
 * Saves the paused state of SceneSyncManager.downloadScenes. Three longs, a list of scene tags, a
 * list of scenes, an iterator and two update counters persist across suspensions. invokeSuspend
 * stores the value, sets the top bit of label and re-enters downloadScenes with this continuation.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedSceneContinuation extends ContinuationImpl {
    public long syncStartTime;
    public long tagCreatedTotal;
    public long tagNewCount;
    public List syncedSceneTags;
    public List scenes;
    public Iterator iterator;
    public int updateIndex;
    public int updateCount;
    public Object result;
    public int label;
    public final SceneSyncManager sceneSyncManager$delegate;

    public TimedSceneContinuation(SceneSyncManager sceneSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.sceneSyncManager$delegate = sceneSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sceneSyncManager$delegate.downloadScenes(this);
    }
}
