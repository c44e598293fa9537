package app.character.view

import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter
import com.qualeren.domain.model.PersonalityFeature

internal suspend fun personalityFeatureSaveLambda(
    presenter: EditCharacterPresenter,
    feature: PersonalityFeature,
) {
    presenter.savePersonalityFeature.execute(feature)
        .subscribe(
            onSuccess = {
                presenter.loadCharacter()
                presenter.viewState.showMessage(R.string.msg_saved)
            },
            onError = {
                presenter.viewState.showMessage(R.string.msg_cant_save)
            }
        )
}

internal suspend fun personalityFeatureSaveOrDeleteLambda(
    feature: PersonalityFeature,
    presenter: EditCharacterPresenter,
) {
    // A feature with blank text is deleted by id instead of updated
    val saveOrDeleteCompletable = if (feature.text.isNotBlank()) {
        presenter.updatePersonalityFeature
            .execute(feature)
    } else {
        // Deletion needs only the id, not the whole feature.
        presenter.deletePersonality
            .execute(feature.id)
    }
    // Unlike the appearance variant, success reloads only the personality and shows no
    // confirmation.
    saveOrDeleteCompletable
        .subscribe(
            onSuccess = {
                presenter.loadPersonality()
            },
            onError = {
                presenter.viewState.showMessage(
                    R.string.msg_cant_save
                )
            }
        )
}
