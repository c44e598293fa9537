/*
 * Uploads pending entities as a WorkManager job. Both dependencies come lazily from
 * UploaderDependencyFactory, at indexes 0 and 1. doWork switches to the IO dispatcher and calls
 * fetch on the ProjectInitializer, reporting success, or retry on any other exception.
 * Cancellation is rethrown rather than turned into a result.
 */
package com.qualeren.app.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.project.ProjectInitializer
import io.objectbox.BoxStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.sync2.UploaderDependencyFactory

class EntitiesUploaderWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {
    internal val uploaderLazyA = lazy(UploaderDependencyFactory(this, 0)) as Lazy<ProjectInitializer>
    internal val uploaderLazyB = lazy(UploaderDependencyFactory(this, 1)) as Lazy<BoxStore>

    override suspend fun doWork(): Result {
        // Uploads what is pending; a failure other than cancellation asks WorkManager to retry.
        return withContext(Dispatchers.IO) {
            try {
                uploaderLazyA.value.fetch()
                Result.success()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.retry()
            } finally {
                // runCatching keeps a failure while releasing ObjectBox's thread resources from
                // replacing the success or retry result.
                runCatching { uploaderLazyB.value.closeThreadResources() }
            }
        }
    }

    companion object {
    }
}
