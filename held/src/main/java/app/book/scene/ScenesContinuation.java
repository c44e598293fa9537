/*
 * Resumes AppTaskHost.loadScenes: invokeSuspend stores the delivered result, sets the sign bit of
 * label and calls loadScenes again with a null second argument and this continuation.
 */
package app.book.scene;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScenesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppTaskHost owner;

    public ScenesContinuation(AppTaskHost appTaskHost, ContinuationImpl continuation) {
        super(continuation);
        this.owner = appTaskHost;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppTaskHost.loadScenes(this.owner, null, this);
    }
}
