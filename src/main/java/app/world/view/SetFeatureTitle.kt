/*
 * Writes the new title onto the presenter's feature, then sends that same feature to the creator
 * and routes the result through onResult.
 */
package app.world.view

import com.qualeren.app.presentation.book.world.WorldFeaturePresenter
import kotlinx.coroutines.CoroutineScope

/** Sets the current feature's title and saves the feature. */
@Suppress("UNCHECKED_CAST")
class SetFeatureTitle(
    private val presenter: WorldFeaturePresenter,
    private val title: String,
) {
    suspend operator fun CoroutineScope.invoke() {
        presenter.feature?.title =title
        // With no current feature, the title write is skipped by ?. and this line returns before
        // any request.
        val feature = presenter.feature ?: return
        presenter.featureCreator.value.fetchResultWith(feature).onResult(
            WorldFeaturePresenterContinuation(presenter, null, 4) as suspend (Any?) -> Any?,
            FeaturePresenterCoroutine(presenter, 7)::invoke)
    }
}
