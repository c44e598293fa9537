/*
 * Suspending block, in four variants chosen by caseIndex, that hands a loaded scene list to a
 * ScenesExecutor as a PageLoaded message. Function2.invoke builds a fresh copy through create and
 * runs it at once, so one instance can be started repeatedly without sharing coroutine state.
 * Variants 0, 1 and 3 send PageLoaded(scenes, true); variant 2 alone sends false.
 */
package app.book.scene;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadScenesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the variant; any value other than 0, 1 or 2, negatives included, falls to the
     * default branch and is stored as 3 by create.
     */
    public final int caseIndex;
    public final ScenesExecutor store;
    public final ArrayList scenes;

    /**
     * Arity 2 matches the scope and continuation pair that invoke receives.
     */
    public LoadScenesContinuation(ScenesExecutor appTaskHost, ArrayList arrayList, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.store = appTaskHost;
        this.scenes = arrayList;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; the copy carries the same executor, the same list
        // reference and the new completion continuation.
        switch (this.caseIndex) {
            case 0:
                return new LoadScenesContinuation(this.store, this.scenes, continuation, 0);
            case 1:
                return new LoadScenesContinuation(this.store, this.scenes, continuation, 1);
            case 2:
                return new LoadScenesContinuation(this.store, this.scenes, continuation, 2);
            default:
                return new LoadScenesContinuation(this.store, this.scenes, continuation, 3);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws ClassCastException; the
        // new copy's invokeSuspend is started with Unit as its initial result.
        switch (this.caseIndex) {
            case 0:
                return ((LoadScenesContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((LoadScenesContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((LoadScenesContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((LoadScenesContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed Result passed in is rethrown here, before reduceState sends anything.
                ResultKt.throwOnFailure(obj);
                this.store.reduceState(new PageLoaded(this.scenes, true));
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.store.reduceState(new PageLoaded(this.scenes, true));
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Only this variant marks the page with false; for example caseIndex 2 yields
                // PageLoaded(scenes, false).
                this.store.reduceState(new PageLoaded(this.scenes, false));
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.store.reduceState(new PageLoaded(this.scenes, true));
                return Unit.INSTANCE;
        }
    }
}
