/*
 * Calls RelationFeatureTypeSync.logout again with itself when the coroutine library resumes it,
 * keeping the delivered outcome first.
 */
package app.sync;

// Suspension state for RelationFeatureTypeSync.logout.
public final class LogoutContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final RelationFeatureTypeSync owner;

    public LogoutContinuation(RelationFeatureTypeSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Turns 2 into -2147483646 by adding only the sign bit.
        this.label |= Integer.MIN_VALUE;
        return this.owner.logout(this);
    }
}
