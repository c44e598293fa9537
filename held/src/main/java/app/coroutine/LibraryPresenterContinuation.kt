package app.coroutine

import actions.PresenterAction
import com.qualeren.app.presentation.library.LibraryPresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.UserSettings
import navigation.bookActionArgs

/**
 * Callback that receives the outcome of one of LibraryPresenter's operations.
 * [caseIndex] selects how the received value is handled.
 */
class LibraryPresenterContinuation(
    private val presenter: LibraryPresenter,
    private val caseIndex: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(input: Any?) {
        // Only 2 and 9 carry results; every other index, including 0, 1, 7, 8 and 10, is an error
        // path.
        when (caseIndex) {
            2 -> {
                // Opens the actions of the first book found, if any
                @Suppress("UNCHECKED_CAST")
                val books = input as List<Book>?
                val book = books?.firstOrNull() ?: return
                presenter.viewState.showBookActions(bookActionArgs(book.id))
            }
            9 -> {
                val settings = input as UserSettings
                if (settings.vibrate) {
                    presenter.viewState.vibrate()
                }
            }
            else -> {
                // Throws ClassCastException when input is not an Exception.
                val e = input as Exception
                presenter.viewState.hideLoading()
                presenter.errorHandler.handleError(e, null, PresenterAction(presenter, 1))
            }
        }
    }
}
