package app.world.view

import androidx.compose.ui.platform.u0_2
import com.qualeren.app.presentation.book.world.WorldFeaturePresenter
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import kotlinx.coroutines.CoroutineScope

/** Runs one of the section element requests, chosen by [caseIndex], for [element]. */
class LoadSectionElement(
    private val presenter: WorldFeaturePresenter,
    private val element: WorldFeatureSectionElement,
    private val caseIndex: Int,
) {
    suspend fun CoroutineScope.invoke() {
        // Only 0, 1 and 2 are distinct; every other caseIndex falls to the last branch.
        when (caseIndex) {
            0 -> {
                presenter.elementDeleter.value.fetchResultWith(element.id).onResult(
                    onValue = WorldFeaturePresenterContinuation(presenter, null, 2),
                    onFailure = FeaturePresenterCoroutine(presenter, null, 2))

            }

            // Cases 1 and 2 use different handler indices for success (5, 6) and failure (8, 9).
            1 -> {
                presenter.elementCreator.value.fetchResultWith(element).onResult(
                    onValue = WorldFeaturePresenterContinuation(presenter, null, 5),
                    onFailure = FeaturePresenterCoroutine(presenter, null, 8))

            }

            2 -> {
                presenter.elementPositionUpdater.value.fetchResultWith(element)
                    .onResult(
                        onValue = WorldFeaturePresenterContinuation(presenter, null, 6),
                        onFailure = FeaturePresenterCoroutine(presenter, null, 9))

            }

            else -> {
                // Sends the same creator request as case 1 but with different result handlers.
                presenter.elementCreator.value.fetchResultWith(element).onResult(
                    onValue = u0_2(2, null, 1),
                    onFailure = u0_2(2, null, 2))
            }
        }
    }
}
