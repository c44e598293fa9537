/*
 * Stores the presenter's book through one of two use cases chosen by caseIndex: 0 passes the book
 * to bookUseCase, and any other index wraps it in BookUpdateParams with true for
 * bookGroupChangeUseCase.
 */
package app.presentation

import com.qualeren.app.presentation.book.edit.EditBookPresenter
import kotlinx.coroutines.CoroutineScope
import app.usecase.BookUpdateParams

/**
 * Save jobs of [EditBookPresenter]; [caseIndex] selects which use case stores the book.
 */
class EditBookSaveLambda(private val presenter: EditBookPresenter, private val enabled: Boolean, private val caseIndex: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {

                val bookUseCase = presenter.bookUseCase.value
                val result = (bookUseCase.fetchResultWith(presenter.book))

                // Success goes to BookRepositoryHolder with enabled and index 0; errors go to case
                // 5, which hides progress and calls handleError.
                result.onResult(BookRepositoryHolder(presenter, enabled, null, 0), EditBookErrorLambda(presenter, 5))
            }

            else -> {

                val updateUseCase = presenter.bookGroupChangeUseCase.value
                val updateParams = (BookUpdateParams(presenter.book, true))
                val result = (updateUseCase.fetchResultWith(updateParams))

                // Same routing as case 0, with holder index 1 and error case 6.
                result.onResult(BookRepositoryHolder(presenter, enabled, null, 1), EditBookErrorLambda(presenter, 6))
            }

        }
    }

}
