/*
 * Wraps subscriptions, incoming values and disposal requests as Event objects. It enqueues each
 * one on a relay bound to onEvent while holding a single ReentrantLock, so calls from any thread
 * enter in one order. Subclasses react through onObserverAttached and onSetValue, and the map from
 * observer to token is read from observersRef.
 */
package subject

import app.holder.MultiRoleHolder
import app.ui.animation.DispatchLambda
import rx.Observer
import rx.Subject
import app.rx.ErrorAccumulator
import app.rx.ObserverHolder
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

abstract class BaseSubject : Subject {

    val mainThreadCheck: () -> Boolean = MainThreadCheck

    private val eventRelay =
        MultiRoleHolder(this::onEvent)

    private val observersRef =
        ErrorAccumulator<Map<ObserverHolder, DisposableToken>>(
            emptyMap()
        )

    private val observers: Map<ObserverHolder, DisposableToken>
        get() = observersRef.get()

    private val lock =
        ReentrantLock()

    protected open fun onObserverAttached(observer: Observer) {}

    protected open fun onSetValue(value: Any?) {}

    fun emitDispose() {
        lock.withLock {
            eventRelay.enqueue(Event.Dispose)
        }
    }

    fun subscribe(observer: Observer): DisposableToken {

        // The result is not checked; the call is only made for its side effects.
        mainThreadCheck()

        // Each subscription gets its own token, and that token's dispose callback is built from
        // this subject.
        val token =
            DisposableToken(
                onDispose = DispatchLambda(this, 18)
            )

        val event =
            Event.Subscribe(
                ObserverHolder(
                    observer
                ),
                token
            )

        // Enqueuing under the same lock as onNext and emitDispose keeps events from different
        // threads from interleaving.
        lock.withLock {
            eventRelay.enqueue(event)
        }

        return token
    }

    final override fun onNext(value: Any?) {

        val event =
            Event.Value(value)

        lock.withLock {
            eventRelay.enqueue(event)
        }
    }
}
