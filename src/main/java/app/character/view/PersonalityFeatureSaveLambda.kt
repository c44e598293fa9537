/*
 * Save helpers for a personality feature that report msg_cant_save on failure. The plain save
 * reloads the whole character and shows msg_saved; the save-or-delete path updates or deletes,
 * then reloads only the personality through loadPersonality and shows no success message.
 */
package app.character.view

import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter
import com.qualeren.domain.model.PersonalityFeature

internal suspend fun personalityFeatureSaveLambda(
    presenter: EditCharacterPresenter,
    feature: PersonalityFeature,
) {
    presenter.savePersonalityFeature.fetchResultWith(feature)
        .onResult(
            onData = {
                presenter.loadCharacter()
                presenter.messenger.showMessageRes(R.string.msg_saved)
            },
            onError = {
                presenter.messenger.showMessageRes(R.string.msg_cant_save)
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
            .fetchResultWith(feature)
    } else {
        // The delete is keyed by feature.id, unlike the appearance delete, which takes the whole
        // feature.
        presenter.deletePersonality
            .fetchResultWith(feature.id)
    }
    saveOrDeleteCompletable
        .onResult(
            onData = {
                presenter.loadPersonality()
            },
            onError = {
                presenter.messenger.showMessageRes(
                    R.string.msg_cant_save
                )
            }
        )
}
