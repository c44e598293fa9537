/*
 * Deletes a single feature type or loads its count through the presenter's use cases, sending
 * failures on both paths to PersonalityErrorHandler. loadCount passes the Int from the observe use
 * case to onCountLoaded, which hides progress and shows the feature together with that count.
 */
package app.personality

import com.qualeren.app.presentation.book.characters.edit.personality.EditPersonalityPresenter
import com.qualeren.domain.model.PersonalityFeatureType

class FeatureTypeLoader(
    private val presenter: EditPersonalityPresenter,
    private val featureType: PersonalityFeatureType,
) {
    suspend fun delete() {
        presenter.deletePersonalityFeatureType.value.fetchResultWith(featureType)
            .onResult({ presenter.viewState.hideProgress() }, PersonalityErrorHandler(presenter)::onError)
    }

    suspend fun onCountLoaded(count: Int) {
        presenter.viewState.hideProgress()
        presenter.viewState.showPersonalityFeature(featureType, count)
    }

    suspend fun loadCount() {
        presenter.observePersonalityType.value.fetchResultWith(featureType.id)
            .onResult({ onCountLoaded(it as Int) }, PersonalityErrorHandler(presenter)::onError)
    }
}
