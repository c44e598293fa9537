/*
 * Handles response events in the idle state. Handler 0, registered for the controller's start
 * matcher, gets a new request and moves to an ObjectRef. Handler 1, registered for the finish
 * matcher, reports the event as ignored and stays idle.
 */
package app.effects

/** Handlers for response events while idle; [selector] picks the handler. */
class ReducerLambda(val owner: app.effects.StateSubscriber, val scope: ap.StateBuilder, val selector: Int) : kotlin.jvm.internal.Lambda<Any?>(arity = 2), qr.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (selector) {
        0 -> {
            val d0 = p1 as bp.IdleState
            val it = p2 as bp.ResponseEvent
            val context = owner.context
            val y = uh.RequestController.newRequest(context.receiver as uh.RequestController)
            // The attempt count starts at 0 here, and CounterReducer adds one on each retry.
            val b0 = bp.ObjectRef(y, 0)
            ap.StateBuilder.transitionTo(scope, d0, b0)
        }
        else -> {
            val d0 = p1 as bp.IdleState
            val it = p2 as bp.ResponseEvent
            val context = owner.context
            uh.RequestController.onIgnoredEvent(context.receiver as uh.RequestController)
            ap.StateBuilder.stay(scope, d0)
        }
    }
}
