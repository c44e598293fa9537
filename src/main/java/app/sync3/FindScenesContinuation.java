/*
 * Resume state for a suspended SceneDao.findScenes call. When resumed, it saves the incoming value
 * in result and re-enters findScenes with this object as the continuation, returning whatever that
 * call returns.
 */
package app.sync3;

public final class FindScenesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final SceneDao owner;
    public int suspendFlags;

    public FindScenesContinuation(SceneDao sceneDao, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = sceneDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed for the caller's state machine
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.findScenes(0L, 0L, null, this);
    }
}
