// Stand-ins for kotlinx.coroutines' scope and job factories and the worker context (obfuscated in the first commit).
package concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object CoroutineContexts {
    @JvmField
    val worker: CoroutineContext = Dispatchers.Default
}

object ScopeFactory {
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun newJob(): Job = Job()
}
