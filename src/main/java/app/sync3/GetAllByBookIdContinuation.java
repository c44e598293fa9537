/*
 * Resume state for a suspended SceneDao.getAllByBookId call. On resumption it stores the incoming
 * value in result and calls getAllByBookId again with this object as the continuation, passing
 * back that call's return value.
 */
package app.sync3;

public final class GetAllByBookIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final SceneDao owner;
    public int suspendFlags;

    public GetAllByBookIdContinuation(SceneDao sceneDao, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = sceneDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed for the caller's state machine
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.getAllByBookId(0L, this);
    }
}
