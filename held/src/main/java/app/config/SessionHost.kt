/*
 * Exposes a session state held in a ValueSubject as an EffectSource: state reads the subject's
 * current reference, and createEffect subscribes each observer to that same subject.
 */
package app.config

import app.book.scene.AppTaskHost
import app.book.scene.ScenesStoreHolder
import app.book.scene.State
import app.dispatch3.ParcelUtils
import app.holder.MultiRoleHolder
import app.rx.OnceFlag
import effects.EffectSource
import kotlinx.coroutines.cancel
import observe.Observer
import observe.Subscription
import subject.SubjectQueue
import subject.ValueSubject

class SessionHost(initialState: State, holder: MultiRoleHolder, val executor: AppTaskHost, val scheduler: ScenesStoreHolder): EffectSource {
    val pendingQueue = SubjectQueue()
    val host = ValueSubject(initialState)
    val completedQueue = SubjectQueue()

    val limiter = OnceFlag(false)

    override val state: Any? get() = host.valueRef.get()

    fun isEmpty(): Boolean = host.peek() == null

    override fun dispose() {
        ParcelUtils.ensureNotOnMainThread()
        // Skipped when host.peek() returns null; otherwise the executor's tertiary scope is
        // cancelled before the three subjects are disposed.
        if(!isEmpty()) {
            executor.tertiary.cancel(null)
            pendingQueue.dispose()
            host.dispose()
            completedQueue.dispose()
        }
    }

    override fun createEffect(observer: Observer): Subscription = host.subscribe(observer)

}
