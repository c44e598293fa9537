package core

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's shared services, written from BillingConnector's calls: one task queue that runs at
 * most one pending task at a time on a background thread.
 */
class AppServices private constructor() {

    val taskQueue = TaskQueue()

    class TaskQueue {
        val lock = Any()
        var pending: Runnable? = null
        val executor: Executor = Executors.newSingleThreadExecutor { Thread(it, "app-services").apply { isDaemon = true } }

        /** Frees the slot, so the next caller may submit its task. */
        fun runPending() {
            synchronized(lock) { pending = null }
        }
    }

    companion object {
        val instance by lazy { AppServices() }
    }
}
