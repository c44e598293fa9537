/*
 * Dispatches on caseIndex for a book group: 0, 2 and any other value run a presenter use case and
 * route its result, while 1 flips a stored row's expanded flag in place. Error indexes 1, 8 and 10
 * all reach LibraryPresenterContinuation's default branch, which hides loading and reports the
 * exception.
 */
package app.coroutine

import callbacks.PresenterItemCallback
import com.qualeren.app.presentation.library.LibraryPresenter
import com.qualeren.domain.model.BookGroup
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of LibraryPresenter's use cases for [group] and hands its outcome
 * to the matching success and error callbacks.
 */
class BookGroupContinuation(
    private val presenter: LibraryPresenter,
    private val group: BookGroup,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val useCaseResult = presenter.lazyTitles.value.fetchResultWith(group)
                useCaseResult.onResult(
                    LibraryStateCollector(presenter, 1),
                    LibraryPresenterContinuation(presenter, 1)
                )
            }
            1 -> {
                // Toggles the expanded state of the matching group and saves it
                if (presenter.emptyState.isNotEmpty()) {
                    // first throws if no row has group.id; the isNotEmpty check only rules out an
                    // empty list.
                    val row = presenter.emptyState.first { it.id == group.id }
                    // The new value comes from group, not row: if group.expanded is true,
                    // row.expanded becomes false.
                    row.expanded = !group.expanded
                    presenter.lazyAuthors.value.fetchResultWith(row)
                    // This is called only after the row is updated and sent to lazyAuthors, whose
                    // return value is not used.
                    presenter.applyPendingState()
                }
            }
            2 -> {
                val useCaseResult = presenter.lazyDispatcher.value.fetchResultWith(group.id)
                useCaseResult.onResult(
                    PresenterItemCallback(presenter, group, 2),
                    LibraryPresenterContinuation(presenter, 8)
                )
            }
            else -> {
                val useCaseResult = presenter.lazyCovers.value.fetchResultWith(group)
                useCaseResult.onResult(
                    LibraryStateCollector(presenter, 5),
                    LibraryPresenterContinuation(presenter, 10)
                )
            }
        }
    }
}
