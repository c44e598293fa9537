/*
 * Resolves one of the worker's dependencies from its Koin container on each call: kind 0 gives the
 * BoxStore, 1 gives the BookSyncUseCase, and any other code gives the EventBus.
 */
package app.sync2

import app.book.BookSyncUseCase
import app.event.EventBus
import com.qualeren.app.sync.CompleteUpdaterWorker
import io.objectbox.BoxStore
import kotlin.jvm.internal.Lambda

class WorkerDependencyResolver(
    @JvmField val worker: CompleteUpdaterWorker,
    @JvmField val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> worker.getKoin().get<BoxStore>()
            1 -> worker.getKoin().get<BookSyncUseCase>()
            else -> worker.getKoin().get<EventBus>()
        }
    }
}
