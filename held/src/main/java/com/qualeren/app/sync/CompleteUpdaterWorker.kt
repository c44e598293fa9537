package com.qualeren.app.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import io.objectbox.BoxStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CompleteUpdaterWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {
    private val workerParameters: WorkerParameters = workerParams
    private val boxStore by inject<BoxStore>()
    private val portionRepository by inject<PortionRepository>()
    private val remindRepository by inject<RemindRepository>()

    override suspend fun doWork(): Result {
        // An absent key gives -1, which falls through to runMigrations.
        val entityType = workerParameters.inputData.getInt("ENTITY_TYPE_KEY", -1)
        return try {
            withContext(Dispatchers.IO) {
                when (entityType) {
                    CompleteUpdater.UPDATE_BOOKS -> CompleteUpdater.updateBooks(portionRepository)
                    CompleteUpdater.UPDATE_REMINDS -> CompleteUpdater.updateRemindings(remindRepository)
                    else -> CompleteUpdater.runMigrations(portionRepository)
                }
                Result.success()
            }
        } catch (e: CancellationException) {
            Logger.d("CompleteUpdaterWorker cancelled for entityType=$entityType")
            throw e
        } finally {
            // Runs after success, cancellation or failure. Any Throwable it throws is swallowed so
            // it cannot replace the result or the original exception.
            try {
                boxStore.N()
            } catch (_: Throwable) {
            }
        }
    }

    companion object {
    }
}
