/*
 * Binds one appearance feature type to an EditAppearancePresenter and runs use cases on that
 * feature. Results are routed to a presenter reload, to error handling, or to a view refresh with
 * a count.
 */
package app.appearance

import com.qualeren.app.presentation.book.characters.edit.appearance.EditAppearancePresenter
import com.qualeren.domain.model.AppearanceFeatureType

class AppearanceFeatureUpdateCoroutine(
    private val presenter: EditAppearancePresenter,
    private val feature: AppearanceFeatureType) {

    suspend fun updateFeature() {
        // Runs deleteAppearanceType on the feature; success goes to update, failure to handleError.
        presenter.deleteAppearanceType
            .fetchResultWith(feature)
            .onResult(
                { presenter.update() },
                { presenter.handleError(it) }
            )
    }

    /**
     * Hides progress before showing the feature with the given count.
     */
    suspend fun refreshAppearance(count: Int) {
        presenter.viewState.hideProgress()
        presenter.viewState.showFeature(feature, count)
    }

    suspend fun removeFeature() {
        // The success value is cast to Int, so a non-Int result throws inside the callback.
        presenter.getAppearanceType
            .fetchResultWith(feature.id)
            .onResult(
                { this.refreshAppearance(it as Int) },
                { presenter.handleError(it) }
            )
    }

}
