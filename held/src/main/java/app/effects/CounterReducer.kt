/*
 * Reacts to events in the retry-wait state. A RetryEvent gets a new request from the controller
 * and moves to an ObjectRef that holds it, with the attempt count raised by one. A ResponseEvent
 * is reported to the controller as ignored, and the state stays as it is.
 */
package app.effects

/** Handlers for the retry-wait state; [selector] picks the handler. */
class CounterReducer(val owner: app.effects.StateSubscriber, val scope: ap.StateBuilder, val selector: Int) : kotlin.jvm.internal.Lambda<Any?>(arity = 2), qr.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (selector) {
        0 -> {
            val f0 = p1 as bp.RetryWaitState
            val g = p2 as bp.RetryEvent
            val context = owner.context
            val y = uh.RequestController.newRequest(context.receiver as uh.RequestController)
            // A wait state at attempt 2 gives an ObjectRef at attempt 3.
            val b0 = bp.ObjectRef(y, f0.attempt + 1)
            ap.StateBuilder.transitionTo(scope, f0, b0)
        }
        else -> {
            val f0 = p1 as bp.RetryWaitState
            val d = p2 as bp.ResponseEvent
            val context = owner.context
            uh.RequestController.onIgnoredEvent(context.receiver as uh.RequestController)
            ap.StateBuilder.stay(scope, f0)
        }
    }
}
