package com.qualeren.app.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EntitiesUploaderWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {
    private val remoteBookRepository by inject<RemoteBookRepository>()
    private val portionsRepository by inject<PortionRepository>()

    override suspend fun doWork(): Result {
        // Always returns success once both calls return; an exception from either call fails the
        // work instead.
        return withContext(Dispatchers.IO) {
            val portions = portionsRepository.getAll()
            portionsRepository.getBooksByPortions(portions)
            Result.success()
        }
    }

    companion object {
    }
}
