// Stand-in for MVIKotlin DefaultStore's executor callbacks: the executor reads the state and
// hands messages (to the reducer) and labels back to the store.
package app.config

import com.arkivanov.mvikotlin.main.store.DefaultStore

class ExecutorCallbacks(private val store: DefaultStore) {
    val state: Any?
        get() = store.getState()

    fun onMessage(message: Any) {
        store.onMessage(message)
    }

    fun onLabel(label: Any?) {
        store.labelSubject.onNext(label)
    }
}
