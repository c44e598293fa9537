/*
 * Resume state for SceneSyncManager.uploadSceneTags. A page list, its iterator, an index and a
 * long offset are kept here across suspension, and invokeSuspend feeds the delivered value back
 * into that method.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookPageResumeState extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public int label;
    public long offset;
    public final SceneSyncManager owner;
    public List pages;
    public Object result;

    public BookPageResumeState(SceneSyncManager sceneSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sceneSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever uploadSceneTags returns, including the coroutine-suspended marker, goes back to
        // the caller unchanged.
        return this.owner.uploadSceneTags(this);
    }
}
