/*
 * Runs one of three presenter use cases chosen by type and passes each result to the presenter or
 * to a new WorldLoadHandler. Type 0 keeps collecting a flow, type 1 needs a book already set, and
 * every other value loads settings.
 */
package app.world.view

import com.qualeren.app.presentation.book.world.WorldPresenter
import app.flow.UseCaseResult
import app.world.BookGroupParams
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.UserSettings
import com.qualeren.domain.model.world.World

class BookGroupCoroutine(
    private val presenter: WorldPresenter,
    private val type: Int
) {
    // type selects which use case runs and which handlers receive its result
    suspend operator fun invoke() {
        // Any type other than 0 or 1, negatives included, loads user settings, and that branch
        // passes no error callback.
        when (type) {
            // collect suspends while the flow keeps emitting, so invoke does not return before the
            // flow completes; results with null data are skipped.
            0 -> presenter.observeBook.value.produceFlow(presenter.bookId).collect { result ->
                // The watched book becomes the presenter's and its world loads.
                (result as UseCaseResult).data?.let { presenter.book = it as Book; presenter.loadData() }
            }

            1 -> {
                // Both !! reads throw a NullPointerException when presenter.book is still null.
                val params = BookGroupParams(presenter.book!!.id, presenter.book!!.groupId)
                presenter.worldByParams.value.fetchResultWith(params).onResult(
                    { WorldLoadHandler(presenter).onWorldLoaded(it as World?) },
                    { WorldLoadHandler(presenter).onError4(it) }
                )
            }

            else -> presenter.settingsStore.value.fetchResult().onResult(
                { WorldLoadHandler(presenter).onSettingsLoaded(it as UserSettings) },
                null
            )
        }
    }

}
