package app.presentation

import com.qualeren.app.presentation.book.edit.EditBookPresenter
import kotlinx.coroutines.CoroutineScope

/**
 * Loading jobs of [EditBookPresenter]; [caseIndex] selects which use case is run
 * and which handlers receive its result.
 */
class EditBookLoadLambda(private val presenter: EditBookPresenter, private val caseIndex: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {

                val useCase = presenter.deleteBookUseCase.value
                val flow = useCase.fetchResultWith(presenter.book)

                // A delete failure goes to error case 0, which hides loading and reports the
                // error.
                flow.onResult({ presenter.onBookDeleted() }, EditBookErrorLambda(presenter, 0))
            }

            1 -> {

                val userUseCase = presenter.emailAuthContinuation.value
                val flow = userUseCase.fetchResult()

                // Case 3 receives the user, which may be null.
                // With nobody signed in there is neither user nor error: that is only logged.
                flow.onResult(EditBookErrorLambda(presenter, 3), { it.printStackTrace() })
            }

            2 -> {
                val getAllGroupsUseCase = presenter.getAllGroupsUseCase.value
                val flow = getAllGroupsUseCase.fetchResult()

                // Cases 7 and 8 form the success and failure pair for the group list.
                flow.onResult(EditBookErrorLambda(presenter, 7), EditBookErrorLambda(presenter, 8))
            }

            3 -> {

                val settingsStore = presenter.settingsStore.value

                val flow = settingsStore.fetchResult()

                // No error handler is passed, so no handler here reacts to a settings failure.
                flow.onResult(EditBookErrorLambda(presenter, 9), null)
            }

            else -> {
                // This branch runs for index 4 and any other index not listed.
                val bookRepository = presenter.bookRepository.value
                val flow = bookRepository.fetchResult()

                flow.onResult(BookRepositoryHolder(presenter, null), { presenter.handleError(it) })

            }

        }
    }

}
