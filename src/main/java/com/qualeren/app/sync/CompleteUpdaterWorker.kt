/*
 * Runs the complete update as a WorkManager job. doWork reads the entity type from the input data,
 * passes it to runCompleteUpdater and returns that call's result. A cancellation is logged and
 * rethrown so WorkManager still sees it. Whatever the outcome, the ObjectBox store's per-thread
 * resources are released afterwards.
 */
package com.qualeren.app.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.book.BookSyncUseCase
import app.event.EventBus
import app.sync2.runCompleteUpdater
import io.objectbox.BoxStore
import java.util.concurrent.CancellationException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class CompleteUpdaterWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {
    private val workerParameters: WorkerParameters = workerParams
    private val boxStore by inject<BoxStore>()
    internal val syncUseCaseLazy: Lazy<BookSyncUseCase> = inject()
    internal val eventBusLazy: Lazy<EventBus> = inject()

    override suspend fun doWork(): Result {
        // An absent key gives -1: upload what is pending, then the full update.
        val entityType = workerParameters.inputData.getInt("ENTITY_TYPE_KEY", -1)
        return try {
            runCompleteUpdater(entityType)
        } catch (e: CancellationException) {
            Timber.d("CompleteUpdaterWorker cancelled for entityType=$entityType")
            throw e
        } finally {
            // A failure while releasing is swallowed, so it cannot replace the result or the
            // exception leaving the try block.
            try {
                boxStore.closeThreadResources()
            } catch (_: Throwable) {
            }
        }
    }

    companion object {
    }
}
