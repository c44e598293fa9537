/*
 * Holds resume state for SceneSyncManager.reattachSceneRelations. The iterator and index keep a
 * loop position across a suspension, and invokeSuspend re-enters with this object.
 */
package app.sync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SceneTagStreamContinuation extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public int label;
    public Object result;

    public final SceneSyncManager owner;

    public SceneTagStreamContinuation(SceneSyncManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE changes only the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reattachSceneRelations(this);
    }
}
