/*
 * Holds two presenter steps. The first either shows the relation scheme or checks ad expiry. The
 * second saves the character through a create or a link use case, picked by its id, and routes the
 * result to save and collect handlers.
 */
package app.character.view

import app.coroutines.PresenterSaveAction
import app.runtime.relationSchemeArgs
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter

internal suspend fun EditCharacterPresenter.collectVisibility(isOpenProfile: Boolean) {
    // The flag is set before showBook, so it is already true while the scheme screen opens.
    if (isOpenProfile) {
        isSchemeShown = true
        viewState.showBook(relationSchemeArgs(bookId))
    } else {
        isAdExpiredUseCase.fetchResult()
            .handle(
                PresenterCollectBranches(this, null, 1),
                PresenterCollectLambda(this, null, 5)
            )
    }
}

internal suspend fun EditCharacterPresenter.loadCharacterState(isOpenProfile: Boolean) {
    // An id of zero or below counts as new. For example, id 0 takes this branch and is tied to the
    // presenter's book fields first.
    val saved = if (character.id <= 0) {
        character.bookId = bookId
        character.bookUuid = avatarPath
        characterBookUseCase.fetchResultWith(character)
    } else {
        linkCharacterToBookUseCase.fetchResultWith(character)
    }
    // isOpenProfile is handed to the save handler along with the result.
    saved
        .handle(
            PresenterSaveAction(this, isOpenProfile, null, 3),
            PresenterCollectLambda(this, null, 8)
        )
}
