/*
 * Save helpers for an appearance feature: each runs a use case, then on success reloads the whole
 * character through the presenter and shows msg_saved, or shows msg_cant_save on failure. The
 * first always updates through the update use case; the second chooses save or delete by whether
 * the text is blank.
 */
package app.character.view

import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter
import com.qualeren.domain.model.AppearanceFeature

internal suspend fun appearanceFeatureSaveLambda(
    presenter: EditCharacterPresenter,
    feature: AppearanceFeature,
) {
    presenter.appearanceUpdateUseCase.fetchResultWith(feature).onResult(
        onData = {
            presenter.loadCharacter()
            presenter.messenger.showMessageRes(R.string.msg_saved)
        },
        onError = {
            presenter.messenger.showMessageRes(R.string.msg_cant_save)
        }
    )
}

internal suspend fun appearanceFeatureSaveOrDeleteLambda(
    feature: AppearanceFeature,
    presenter: EditCharacterPresenter,
) {
    // A feature with blank text is deleted instead of saved
    val saveOrDeleteCompletable = if (feature.text.isNotBlank()) {
        presenter.appearanceSaveUseCase.fetchResultWith(feature)
    } else {
        presenter.deleteAppearanceFeature.fetchResultWith(feature)
    }
    saveOrDeleteCompletable.onResult(
        onData = {
            presenter.loadCharacter()
            presenter.messenger.showMessageRes(R.string.msg_saved)
        },
        onError = {
            presenter.messenger.showMessageRes(R.string.msg_cant_save)
        }
    )
}
