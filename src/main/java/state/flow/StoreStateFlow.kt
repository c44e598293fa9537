/*
 * Adapts a callback-based store to StateFlow: value and the one-element replay cache read the
 * store directly. Each collector gets its own flow, seeded with the current state.
 */
package state.flow

import effects.EffectSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import streams.Disposable
import streams.Observer

/** Exposes the state of an [EffectSource] as a state flow that follows its updates while collected. */
class StoreStateFlow(@JvmField val store: EffectSource) : StateFlow<Any?> {
    override val value: Any?
        get() = store.getState()

    override val replayCache: List<Any?>
        get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        // Seeding before subscribing gives the collector the current state first; MutableStateFlow
        // also drops consecutive equal states.
        val state = MutableStateFlow(store.getState())
        val subscription = store.createEffect(Observer {
            state.value = it
        })
        // The store subscription is disposed however collection stops, including by cancellation.
        try {
            state.collect(collector)
        } finally {
            (subscription as Disposable).dispose()
        }
    }
}
