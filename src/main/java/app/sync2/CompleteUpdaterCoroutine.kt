/*
 * Fetches sync results for the given entity on the default dispatcher, then posts a save event
 * only when the id is -1, and returns success once the fetch completes.
 */
package app.sync2

import androidx.work.ListenableWorker
import app.event.SaveEvent
import com.qualeren.app.sync.CompleteUpdaterWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CompleteUpdaterWorker.runCompleteUpdater(entity_id: Int): ListenableWorker.Result {
    withContext(Dispatchers.Default) {
        syncUseCaseLazy.value.fetchResultWith(entity_id)
    }
    if (entity_id == -1) {
        eventBusLazy.value.post(SaveEvent.INSTANCE)
    }
    return ListenableWorker.Result.success()
}
