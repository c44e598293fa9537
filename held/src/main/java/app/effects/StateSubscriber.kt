/*
 * Configures the states of a state graph on a StateBuilder and publishes state changes to an event
 * sink. Selectors 0 to 3 set up the idle, retry-wait, ObjectRef and running-request states. Each
 * registers handler objects, chosen by selector, for the controller's start and finish matchers
 * and for StopEvent, FailureEvent or filtered repository events; selector 4 registers only an
 * enter hook. The last selector receives transitions. When the state has really changed, it reads
 * the current state from the controller's atomic reference and sends it as a StateUpdate.
 */
package app.effects

import java.util.concurrent.atomic.AtomicReference

/** Builds the per-state handlers of the graph and publishes state changes; [selector] picks the part. */
class StateSubscriber(val context: app.ui.animation.DispatchLambda, val selector: Int) : kotlin.jvm.internal.Lambda<Any?>(arity = 1), qr.ContinuationFunction<Any?, Any?> {

    override fun invoke(p: Any?): Any? = when (selector) {
        0 -> {
            val e = p as ap.StateBuilder
            // Each state's enter hook is built from this object with its own selector, from 3 to
            // 6.
            e.onEnter(androidx.compose.ui.platform.a_2(this, 3))
            val f = context.receiver as uh.RequestController
            e.on(uh.RequestController.startMatcher(f), app.effects.ReducerLambda(this, e, 0))
            e.on(uh.RequestController.finishMatcher(f), app.effects.ReducerLambda(this, e, 1))
            val c = app.effects.EffectLambda(e, 0)
            // A stop while idle goes straight to StoppedState.
            e.on(ap.EventMatcher(bp.StopEvent::class.java), c)
            dr.Unit.INSTANCE
        }
        1 -> {
            val e = p as ap.StateBuilder
            e.onEnter(androidx.compose.ui.platform.a_2(this, 4))
            val e1 = app.effects.CounterReducer(this, e, 0)
            e.on(ap.EventMatcher(bp.RetryEvent::class.java), e1)
            val f = context.receiver as uh.RequestController
            e.on(uh.RequestController.startMatcher(f), app.effects.CounterReducer(this, e, 1))
            e.on(uh.RequestController.finishMatcher(f), app.effects.EffectLambda(this, e, 1))
            val c = app.effects.EffectLambda(this, e, 2)
            e.on(ap.EventMatcher(bp.StopEvent::class.java), c)
            dr.Unit.INSTANCE
        }
        2 -> {
            val e = p as ap.StateBuilder
            val h1 = ap.EventMatcher(bp.AppearanceRepository::class.java)
            // The matcher accepts only AppearanceRepository events whose result is a Failure,
            // using the shared IS_FAILED filter.
            h1.where(app.effects.ActionFilter.IS_FAILED)
            e.on(h1, app.effects.EffectLambda(e, 3))
            val r = app.tasks2.ImageReader(3, this, e)
            e.on(ap.EventMatcher(bp.FailureEvent::class.java), r)
            dr.Unit.INSTANCE
        }
        3 -> {
            val e = p as ap.StateBuilder
            e.onEnter(androidx.compose.ui.platform.a_2(this, 5))
            val f = context.receiver as uh.RequestController
            e.on(uh.RequestController.startMatcher(f), app.effects.TimedLoadLambda(this, e, 0))
            e.on(uh.RequestController.finishMatcher(f), app.effects.EffectLambda(this, e, 4))
            val c = app.effects.EffectLambda(e, 5)
            e.on(ap.EventMatcher(bp.StopEvent::class.java), c)
            val f2 = app.effects.TimedLoadLambda(this, e, 1)
            // A failure while running goes to TimedLoadLambda, which schedules a delayed retry.
            e.on(ap.EventMatcher(bp.FailureEvent::class.java), f2)
            dr.Unit.INSTANCE
        }
        4 -> {
            val e = p as ap.StateBuilder
            e.onEnter(androidx.compose.ui.platform.a_2(this, 6))
            dr.Unit.INSTANCE
        }
        else -> {
            val k = p as ap.Transition
            // Only a real change of state is published.
            if (k is ap.ValidTransition) {
                val d = k.fromState()
                val x = k.toState
                // A transition whose from-state and to-state are equal publishes nothing.
                if (d != x) {
                    val f = context.receiver as uh.RequestController
                    val receiver = f.events as zq.EventSink
                    val mvListState = f.stateHolder as mv.ListState
                    // The published value is read from the controller's state reference, not taken
                    // from the transition's target state.
                    val atomicReference = mvListState.stateRef as AtomicReference<*>
                    val value = atomicReference.get()
                    val g0 = value as bp.State
                    val state = bp.StateUpdate(g0)
                    receiver.onNext(state)
                }
            }
            dr.Unit.INSTANCE
        }
    }
}
