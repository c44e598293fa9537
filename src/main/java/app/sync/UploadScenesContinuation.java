/*
 * Holds resume state for SceneSyncManager.uploadScenes. It keeps an id, a tag list, an iterator
 * and an index, and re-enters uploadScenes with this object when the awaited call completes.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadScenesContinuation extends ContinuationImpl {

    public long id;
    public Iterator iterator;
    public int index;

    public List tags;
    public int label;

    public Object result;

    public final SceneSyncManager owner;

    public UploadScenesContinuation(SceneSyncManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE changes only the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadScenes(this);
    }
}
