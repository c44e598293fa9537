/*
 * While a request is running, a ResponseEvent matched by the start matcher is reported as ignored,
 * and the state stays. A FailureEvent asks the delay policy for the delay for 0 and schedules a
 * retry with that delay. It then moves to a RetryWaitState that holds the scheduleRetry result,
 * attempt 0 and the delay.
 */
package app.effects

/** Handlers while a request is running; a failure schedules a delayed retry. */
class TimedLoadLambda(val owner: app.effects.StateSubscriber, val scope: ap.StateBuilder, val selector: Int) : kotlin.jvm.internal.Lambda<Any?>(arity = 2), qr.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (selector) {
        0 -> {
            val a0 = p1 as bp.CacheRepository
            val d = p2 as bp.ResponseEvent
            val context = owner.context
            uh.RequestController.onIgnoredEvent(context.receiver as uh.RequestController)
            ap.StateBuilder.stay(scope, a0)
        }
        else -> {
            val a0 = p1 as bp.CacheRepository
            val j = p2 as bp.FailureEvent
            val context = owner.context
            val delayPolicy = context.receiver as uh.RequestController
            val delayPolicy1 = delayPolicy.delayPolicy as kp.DelayPolicy
            val a = delayPolicy1.delayFor(0)
            val b = uh.RequestController.scheduleRetry(context.receiver as uh.RequestController, a)
            // The wait state starts at attempt 0, and CounterReducer raises the count when the
            // RetryEvent arrives.
            val f0 = bp.RetryWaitState(b, 0, a)
            ap.StateBuilder.transitionTo(scope, a0, f0)
        }
    }
}
