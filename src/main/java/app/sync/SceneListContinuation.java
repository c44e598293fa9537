/*
 * Resumes WorldSyncer.uploadWorlds after a suspension by keeping the outcome and re-entering
 * uploadWorlds with this object.
 */
package app.sync;

import java.util.Iterator;

// Suspension state for WorldSyncer.uploadWorlds.
public final class SceneListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * iterator, index, key and timestamp are assigned nowhere here and start as null or 0.
     */
    public Iterator iterator;
    public int index;
    public Object key;
    public long timestamp;
    public Object result;
    public int label;
    public final WorldSyncer owner;

    public SceneListContinuation(WorldSyncer owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadWorlds(this);
    }
}
