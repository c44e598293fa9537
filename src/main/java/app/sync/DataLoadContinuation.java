/*
 * Re-enters WorldSyncer.syncAll with itself once the coroutine library delivers the awaited
 * outcome, which is saved in result first.
 */
package app.sync;

// Suspension state for WorldSyncer.syncAll.
public final class DataLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final WorldSyncer owner;

    public DataLoadContinuation(WorldSyncer owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The label is negative after this, e.g. 2 becomes -2147483646, which flags the
        // resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncAll(this);
    }
}
