// Stand-in for MVIKotlin's DefaultStore (the library is not served): holds the state, runs each
// intent and action through the executor, folds the executor's messages with the reducer and
// publishes states and labels. The scenes store wrapper starts it as the library's init does.
package com.arkivanov.mvikotlin.main.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import java.util.concurrent.atomic.AtomicBoolean
import streams.Subject

class DefaultStore(
    initialState: Any,
    private val bootstrapper: SimpleBootstrapper?,
    private val executor: Executor,
    private val reducer: Reducer,
) {
    @JvmField val initialized = AtomicBoolean(false)
    @JvmField val intentSubject = Subject()
    @JvmField val stateSubject = Subject()
    @JvmField val labelSubject = Subject()
    private var state: Any = initialState
    private var isDisposed = false

    fun getState(): Any = state

    fun onIntent(intent: Any?) {
        executor.executeIntent(intent)
    }

    fun onAction(action: Any?) {
        executor.executeAction(action)
    }

    fun onMessage(message: Any) {
        if (isDisposed) return
        state = reducer.reduce(state, message)
        stateSubject.onNext(state)
    }

    fun dispose() {
        if (isDisposed) return
        isDisposed = true
        executor.dispose()
        intentSubject.dispose()
        stateSubject.dispose()
        labelSubject.dispose()
    }
}
