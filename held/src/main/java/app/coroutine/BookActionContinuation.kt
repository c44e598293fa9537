/*
 * Dispatches on caseIndex to one of two presenter use cases and routes the result: 0 passes the
 * whole book, and any other value passes only book.id. Both error indexes, 0 and 7, fall into
 * LibraryPresenterContinuation's default branch, which hides loading and reports the exception.
 */
package app.coroutine

import callbacks.PresenterItemCallback
import com.qualeren.app.presentation.library.LibraryPresenter
import com.qualeren.domain.model.Book
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of LibraryPresenter's use cases for [book] and hands its outcome
 * to the matching success and error callbacks.
 */
class BookActionContinuation(
    private val presenter: LibraryPresenter,
    private val book: Book,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val useCaseResult = presenter.lazyConfig.value.fetchResultWith(book)
                useCaseResult.onResult(
                    LibraryStateCollector(presenter, 0),
                    LibraryPresenterContinuation(presenter, 0)
                )
            }
            else -> {
                // Any caseIndex except 0, including negative values, reaches this branch.
                val useCaseResult = presenter.lazySettings.value.fetchResultWith(book.id)
                useCaseResult.onResult(
                    PresenterItemCallback(presenter, book, 1),
                    LibraryPresenterContinuation(presenter, 7)
                )
            }
        }
    }
}
