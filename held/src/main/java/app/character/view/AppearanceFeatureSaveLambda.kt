package app.character.view

import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter
import com.qualeren.domain.model.AppearanceFeature

/**
 * Errors only show a message. The character is reloaded only on success, so the view shows stored
 * data.
 */
internal suspend fun appearanceFeatureSaveLambda(
    presenter: EditCharacterPresenter,
    feature: AppearanceFeature,
) {
    presenter.appearanceUpdateUseCase.execute(feature).subscribe(
        onSuccess = {
            presenter.loadCharacter()
            presenter.viewState.showMessage(R.string.msg_saved)
        },
        onError = {
            presenter.viewState.showMessage(R.string.msg_cant_save)
        }
    )
}

internal suspend fun appearanceFeatureSaveOrDeleteLambda(
    feature: AppearanceFeature,
    presenter: EditCharacterPresenter,
) {
    // A feature with blank text is deleted instead of saved
    val saveOrDeleteCompletable = if (feature.text.isNotBlank()) {
        presenter.appearanceSaveUseCase.execute(feature)
    } else {
        presenter.deleteAppearanceFeature.execute(feature)
    }
    // Both branches share one handler, so a delete also reports msg_saved on success.
    saveOrDeleteCompletable.subscribe(
        onSuccess = {
            presenter.loadCharacter()
            presenter.viewState.showMessage(R.string.msg_saved)
        },
        onError = {
            presenter.viewState.showMessage(R.string.msg_cant_save)
        }
    )
}
