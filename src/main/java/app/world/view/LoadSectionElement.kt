/*
 * Picks one of four element requests by caseIndex and passes the outcome to onResult, together
 * with two presenter handlers that each have their own fixed index. Case 1 and the fallback case
 * both call the creator with the same element and differ only in their handler indices.
 */
package app.world.view

import com.qualeren.app.presentation.book.world.WorldFeaturePresenter
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import kotlinx.coroutines.CoroutineScope

/** Runs one of the section element requests, chosen by [caseIndex], for [element]. */
@Suppress("UNCHECKED_CAST")
class LoadSectionElement(
    private val presenter: WorldFeaturePresenter,
    private val element: WorldFeatureSectionElement,
    private val caseIndex: Int,
) {
    suspend fun CoroutineScope.invoke() {
        when (caseIndex) {
            0 -> {
                // Only the element's id goes to the deleter, while the other cases pass the whole
                // element.
                presenter.elementDeleter.value.fetchResultWith(element.id).onResult(
                    WorldFeaturePresenterContinuation(presenter, null, 2) as suspend (Any?) -> Any?,
                    FeaturePresenterCoroutine(presenter, 2)::invoke)

            }

            1 -> {
                presenter.elementCreator.value.fetchResultWith(element).onResult(
                    WorldFeaturePresenterContinuation(presenter, null, 5) as suspend (Any?) -> Any?,
                    FeaturePresenterCoroutine(presenter, 8)::invoke)

            }

            2 -> {
                // This position update sends the full element, so the element must already hold
                // its new position.
                presenter.elementPositionUpdater.value.fetchResultWith(element)
                    .onResult(
                        WorldFeaturePresenterContinuation(presenter, null, 6) as suspend (Any?) -> Any?,
                        FeaturePresenterCoroutine(presenter, 9)::invoke)

            }

            else -> {
                // Negative indices and any index above 2 land here, because when only matches 0, 1
                // and 2.
                presenter.elementCreator.value.fetchResultWith(element).onResult(
                    WorldFeaturePresenterContinuation(presenter, null, 3) as suspend (Any?) -> Any?,
                    FeaturePresenterCoroutine(presenter, 5)::invoke)
            }
        }
    }
}
