/*
 * Runs one of two suspendable jobs on a DragState, chosen by kind. Kind 0 moves the scroll
 * position to the index held in step, resets the item cache and asks for a remeasure, all without
 * suspending. Kinds 1 and 2 animate scrollAnimatable to 0 and use step as the point to resume
 * from. invoke builds a fresh instance through create and runs that instance, not the one it was
 * called on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.animation

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class DragResetContinuation private constructor(
    val kind: Int,
    val state: DragState,
    var step: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // Kind 0: jumps to the item at the given index and drops cached layout data.
    constructor(state: DragState, index: Int, completion: Continuation<Any?>?) :
        this(0, state, index, completion)

    // Kinds 1 and 2: animate the drag offset back to zero.
    constructor(state: DragState, completion: Continuation<Any?>?, kind: Int) :
        this(kind, state, 0, completion)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (kind) {
            0 -> DragResetContinuation(state, step, completion as Continuation<Any?>)
            1 -> DragResetContinuation(state, completion as Continuation<Any?>, 1)
            else -> DragResetContinuation(state, completion as Continuation<Any?>, 2)
        }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            // Kind 0 throws away the body's result and returns Unit. The other kinds return it,
            // and it may be COROUTINE_SUSPENDED.
            0 -> {
                (create(p1, p2 as Continuation<*>) as DragResetContinuation).invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> (create(p1, p2 as Continuation<*>) as DragResetContinuation).invokeSuspend(Result.success(Unit))
        }

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (kind) {
            0 -> {
                result.getOrThrow()
                val animatable = state.scrollPosition
                animatable.requestPosition(step, 0)
                animatable.lastKey = null
                val edge = state.itemCache
                edge.indexByKey.clear()
                edge.intervals = b0.e_2.d
                edge.lastIndex = -1
                val remeasurement = state.remeasurement
                remeasurement?.j()
                Unit
            }
            else -> when (step) {
                0 -> {
                    // getOrThrow rethrows a failure passed to the first resume instead of starting
                    // the animation.
                    result.getOrThrow()
                    val animatable = state.scrollAnimatable
                    val spec = v.f_2.l(1, 0.5f)
                    // step is set before the call so that, if the call suspends, resuming enters
                    // branch 1, which only rethrows a failure from the animation and returns Unit.
                    step = 1
                    if (v.f_2.e(animatable, 0.0f, spec, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                }
                1 -> { result.getOrThrow(); Unit }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
}
