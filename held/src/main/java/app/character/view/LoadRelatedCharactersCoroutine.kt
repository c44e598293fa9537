/*
 * Gathers the edit screen's data: it logs an event, sets two presenter flags from group checks and
 * filters the character's relations. It then reads the picture appearance, passes everything to
 * the view and finally calls showProgress.
 */
package app.character.view

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter
import com.qualeren.domain.model.enums.PictureAppearance

internal suspend fun EditCharacterPresenter.loadRelatedCharacters() {
    analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_POPULATE_DATE)
    // Null data counts as false. The second check runs only when this one is true, so otherwise
    // isSaving keeps its earlier value.
    isAvatarLoading = hasGroupUseCase
        .fetchResultWith(character)
        .data ?: false
    if (isAvatarLoading) {
        isSaving = groupSharedFilterUseCase
            .fetchResultWith(character)
            .data ?: false
    }

    // A relation passes only if isDeleted equals false, it starts from this character, and its
    // target is in the same book or group-shared. A target that fails to load is dropped.
    val relations = character.relations
        .filter { it.isDeleted == false }
        .filter { it.sourceId == character.id }
        .filter {
            // This lookup runs once per relation left after the first two filters.
            val relationCharacter = getCharacterUseCase
                .fetchResultWith(it.destinationId)
                .data
            relationCharacter?.bookId == bookId
                    || relationCharacter?.isGroupShared == true
        }
    // Missing appearance data falls back to DEFAULT.
    val appearance = pictureAppearanceUseCase.fetchResult().data ?: PictureAppearance.DEFAULT
    viewState.showCharacter(character, isAvatarLoading, isSaving, relations, appearance)
    viewState.showProgress()
}
