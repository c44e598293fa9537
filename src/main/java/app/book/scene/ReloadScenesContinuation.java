/*
 * Suspending block with two variants that each push one message into a ScenesExecutor: variant 0
 * sends ClearScenesIntent, any other sends ResetSceneOrderIntent. invoke rebuilds a copy through
 * create and runs its body straight away, returning Unit.
 */
package app.book.scene;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ReloadScenesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 picks the clear message; every other value, negative or larger, is stored as 1 by create.
     */
    public final int caseIndex;
    public final ScenesExecutor store;

    public ReloadScenesContinuation(ScenesExecutor appTaskHost, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.store = appTaskHost;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; the copy receives only the executor and the completion
        // continuation.
        switch (this.caseIndex) {
            case 0:
                return new ReloadScenesContinuation(this.store, continuation, 0);
            default:
                return new ReloadScenesContinuation(this.store, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope fails the cast before any message is sent.
        switch (this.caseIndex) {
            case 0:
                return ((ReloadScenesContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ReloadScenesContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failed incoming Result instead of reducing on it.
                ResultKt.throwOnFailure(obj);
                this.store.reduceState(ClearScenesIntent.INSTANCE);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Reached for caseIndex 1 and, through create, for any index other than 0.
                this.store.reduceState(ResetSceneOrderIntent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
