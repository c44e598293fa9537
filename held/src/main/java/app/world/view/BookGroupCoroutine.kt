package app.world.view

import com.qualeren.app.presentation.book.world.WorldPresenter
import app.view.state.StateCollector
import app.world.BookGroupParams

class BookGroupCoroutine(
    private val presenter: WorldPresenter,
    private val type: Int
) {
    // type selects which use case runs and which handlers receive its result
    suspend operator fun invoke() {
        when (type) {
            0 -> presenter.observeBook.value.produceFlow(presenter.bookId).collect(
                StateCollector(
                    presenter,
                    4
                )
            )

            1 -> {
                // book must be set before type 1 runs, otherwise `!!` throws NullPointerException.
                val params = BookGroupParams(presenter.book!!.id, presenter.book!!.groupId)
                presenter.worldByParams.value.fetchResultWith(params).onResult(
                    WorldLoadHandler(presenter, 3),
                    WorldLoadHandler(presenter, 4)
                )
            }

            else -> presenter.settingsStore.value.fetchResult().onResult(
                WorldLoadHandler(presenter, 6),
                null
            )
        }
    }

}
