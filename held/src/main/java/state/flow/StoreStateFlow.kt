package state.flow

import effects.EffectSource
import flow.FlowCollector
import flow.MutableStateFlow
import flow.StateFlow
import observer.Observer
import subject.DisposableToken

/** Exposes the state of an [EffectSource] as a state flow that follows its updates while collected. */
class StoreStateFlow(@JvmField val store: EffectSource) : StateFlow<Any?> {
    override val value: Any?
        get() = store.getState()

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        // Each collection gets its own flow seeded with the current state, so the collector
        // receives a value at once.
        val state = MutableStateFlow(store.getState())
        val subscription = store.createEffect(Observer {
            state.value = it
        })
        // The finally block disposes the subscription even when collection is cancelled.
        try {
            state.collect(collector)
        } finally {
            (subscription as DisposableToken).dispose()
        }
    }
}
