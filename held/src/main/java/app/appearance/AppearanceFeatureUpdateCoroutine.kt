package app.appearance

import com.qualeren.app.presentation.book.characters.edit.appearance.EditAppearancePresenter
import com.qualeren.domain.model.AppearanceFeatureType

class AppearanceFeatureUpdateCoroutine(
    private val presenter: EditAppearancePresenter,
    private val feature: AppearanceFeatureType) {

    suspend fun updateFeature() {
        // Runs deleteAppearanceType on the feature; success reloads, failure goes to showError.
        presenter.deleteAppearanceType
            .execute(feature)
            .onResult(
                { presenter.update() },
                { presenter.showError(it) }
            )
    }

    suspend fun refreshAppearance(count: Int) {
        presenter.viewState.hideProgress()
        presenter.viewState.onFeatureTypeLoaded(feature, count)
    }

    suspend fun removeFeature() {
        // The loaded count is passed with the feature to the view.
        presenter.getAppearanceType
            .execute(feature.id)
            .onResult(
                { this.refreshAppearance(it) },
                { presenter.showError(it) }
            )
    }

}
