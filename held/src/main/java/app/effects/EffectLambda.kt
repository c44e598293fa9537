/*
 * Seven transition handlers, each taking a state and an event and returning the result of
 * StateBuilder.transitionTo. Before moving on, they release work owned by the old state: the
 * RetryWaitState timer is disposed, and a running request's call is cancelled while its task is
 * locked. A stop event leads to StoppedState, and a response ends a running request in
 * CompletedState. A FailureEvent after completion leads back to IdleState.
 */
package app.effects

/** Transition handlers that release running work before moving on; [selector] picks the handler. */
class EffectLambda(val scope: ap.StateBuilder, val selector: Int) : kotlin.jvm.internal.Lambda<Any?>(arity = 2), qr.Function2<Any?, Any?, Any?> {
    /**
     * The first argument is ignored, so this form acts the same as the two-argument constructor.
     */
    constructor(n: kotlin.jvm.internal.Lambda<*>, scope: ap.StateBuilder, selector: Int): this(scope, selector)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (selector) {
        0 -> {
            val d0 = p1 as bp.IdleState
            val e = p2 as bp.StopEvent
            ap.StateBuilder.transitionTo(scope, d0, bp.StoppedState.INSTANCE)
        }
        1 -> {
            val f0 = p1 as bp.RetryWaitState
            val d = p2 as bp.ResponseEvent
            // The timer belongs to the wait state, so it is disposed before that state is left, on
            // both the response path and the stop path.
            val onCancel = f0.timer
            onCancel.dispose()
            ap.StateBuilder.transitionTo(scope, f0, bp.IdleState.INSTANCE)
        }
        2 -> {
            val f0 = p1 as bp.RetryWaitState
            val e = p2 as bp.StopEvent
            val onCancel = f0.timer
            onCancel.dispose()
            ap.StateBuilder.transitionTo(scope, f0, bp.StoppedState.INSTANCE)
        }
        3 -> {
            val b0 = p1 as bp.ObjectRef
            val i = p2 as bp.AppearanceRepository
            // The failed repository event moves to a CacheRepository that keeps the same request,
            // so the request carries over into the running state.
            ap.StateBuilder.transitionTo(scope, b0, bp.CacheRepository(b0.request))
        }
        4 -> {
            val a0 = p1 as bp.CacheRepository
            val d = p2 as bp.ResponseEvent
            val j = a0.request
            // A loaded response completes the task with its value and the marker cancels the call.
            // Any other response touches neither, but the state still becomes completed.
            when (val a2 = d.response) {
                is bp.LoadedResponse -> {
                    val bitmaskStrategy = j.task
                    bitmaskStrategy.complete(a2.value)
                }
                bp.MarkerResponse.INSTANCE -> {
                    val cancelStrategy = j.task
                    // The task is locked while its call is cancelled, the same way the stop
                    // handler below does it.
                    synchronized(cancelStrategy) {
                        cancelStrategy.call.cancel()
                    }
                }
            }
            ap.StateBuilder.transitionTo(scope, a0, bp.CompletedState.INSTANCE)
        }
        5 -> {
            val a0 = p1 as bp.CacheRepository
            val e = p2 as bp.StopEvent
            val cancelStrategy = a0.request.task
            synchronized(cancelStrategy) {
                cancelStrategy.call.cancel()
            }
            ap.StateBuilder.transitionTo(scope, a0, bp.StoppedState.INSTANCE)
        }
        else -> {
            val e0 = p1 as bp.CompletedState
            val j = p2 as bp.FailureEvent
            ap.StateBuilder.transitionTo(scope, e0, bp.IdleState.INSTANCE)
        }
    }
}
