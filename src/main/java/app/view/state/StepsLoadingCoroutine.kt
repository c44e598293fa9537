/*
 * Runs one of four presenter jobs as a coroutine body, chosen by the constructor's integer; each
 * branch passes its outcomes to handlers built on the same presenter with a distinct index.
 */
package app.view.state

import app.book.support.BookStepsLambda
import com.qualeren.app.presentation.book.steps.StepsPresenter
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of the steps presenter's loading jobs, chosen by [function].
 */
class StepsLoadingCoroutine(
    private val baseOrientation: StepsPresenter,
    private val function: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (function) {
            0 -> {
                // Throws if the presenter's book is null; the first handler calls onBookDeleted.
                baseOrientation.stepsHelper.value.fetchResultWith(baseOrientation.book!!).onResult(
                    { baseOrientation.onBookDeleted() },
                    BookStepsLambda(baseOrientation, 1)
                )
            }

            1 -> {
                // Suspends until the flow completes or the coroutine is cancelled.
                baseOrientation.stepsLoader.value.produceFlow(baseOrientation.bookId).collect(
                    StateCollector(
                        baseOrientation, 0
                    )
                )
            }

            2 -> {
                // Also needs a non-null book, but passes only its id.
                baseOrientation.stepsDeleter.value.fetchResultWith(baseOrientation.book!!.id).onResult(
                    BookStepsLambda(
                        baseOrientation, 2
                    ), BookStepsLambda(baseOrientation, 3)
                )
            }

            else -> {
                // Any value outside 0 to 2 lands here, with null as the second handler.
                baseOrientation.stepsRouter.fetchResult().onResult(
                    BookStepsLambda(
                        baseOrientation, 4
                    ), null
                )
            }
        }
    }
}
