// Stand-ins for MVIKotlin's store parts (the library is not served): the executor, the reducer and
// the bootstrapper that sends its startup actions, with the members the scenes store calls.
package com.arkivanov.mvikotlin.core.store

import atomics.AtomicRef

interface Executor {
    fun executeIntent(intent: Any?)

    fun executeAction(action: Any?)

    fun dispose()
}

fun interface Reducer {
    fun reduce(state: Any, message: Any): Any
}

class SimpleBootstrapper(@JvmField val actions: Array<out Any?>) {
    @JvmField
    val actionConsumerRef = AtomicRef()
}
