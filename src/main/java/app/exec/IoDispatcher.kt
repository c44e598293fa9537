package app.exec

import android.os.Handler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dispatcher that runs its blocks on [handler]'s thread, e.g. the main looper's. A block that
 * [DisposableHandlerCallback] disposes is taken off the handler again.
 */
class IoDispatcher(@JvmField val handler: Handler) : CoroutineDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
