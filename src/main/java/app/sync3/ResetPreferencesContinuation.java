/*
 * Resume state for a suspended PreferenceReset.resetPreferences call, carrying caseIndex and two
 * boolean flags beside the result. On resumption it stores the incoming value in result and calls
 * resetPreferences again with this object as the continuation.
 */
package app.sync3;

public final class ResetPreferencesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int caseIndex;
    public boolean isDone;
    public boolean isSyncing;
    public Object result;
    public final PreferenceReset owner;
    public int suspendFlags;

    public ResetPreferencesContinuation(PreferenceReset preferenceReset, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = preferenceReset;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed for the caller's state machine
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.resetPreferences(this);
    }
}
