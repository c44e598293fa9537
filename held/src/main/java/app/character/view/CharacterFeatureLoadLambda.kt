/*
 * Top-level suspend helpers that each take the edit-character presenter and drive one piece of its
 * screen, reading its use cases, flows and current character and pushing results into its
 * viewState, router or state. The two type loaders take only the first emission of a type list and
 * remove the types already used by live features. observeCharacterUpdates keeps replacing
 * presenter.character as new values arrive, so the type loaders and loadCharacterRelations work on
 * whichever character is current when they are called. The scheme helpers switch the view to
 * State.SCHEME only when the use case reports true, and ignore errors.
 */
package app.character.view

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.EditCharacterMvpView
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Only the first emission of the type flow is read, so later changes to the stored types reach the
 * view only when this is called again.
 */
internal suspend fun loadAppearanceTypes(presenter: EditCharacterPresenter) {
    val result = presenter.observeAppearanceTypes.observeTypes().first()
    // Null data leaves the view untouched; otherwise the list is changed in place by the removals
    // below, so it must allow removal.
    val types: MutableList<String>? = result.data as MutableList<String>?
    if (types != null) {
        // Hide types already used by features that are not deleted
        presenter.character.appearance.filter { !it.isDeleted }
            .forEach {
                // remove drops only the first equal entry; for example types [Hair, Eyes, Hair]
                // with one live Hair feature leave [Eyes, Hair] for the view.
                types.remove(it.type)
            }
        presenter.viewState.setAppearanceTypes(types)
    }
}

internal suspend fun loadPersonalityTypes(presenter: EditCharacterPresenter) {
    val result = presenter.personalityTypeFlowUseCase.observeTypes()
        .first()
    val types: MutableList<String>? = result.data as MutableList<String>?
    if (types != null) {
        // Deleted features are skipped, so their types stay offered for reuse.
        presenter.character.personality
            .filter { !it.isDeleted }
            .forEach { types.remove(it.type) }
        presenter.viewState.setPersonalityTypes(types)
    }
}

internal suspend fun deleteCharacterAndBook(presenter: EditCharacterPresenter) {
    // Success leaves the screen through router.exit, while failure keeps the user here with
    // msg_cant_delete.
    presenter.deleteCharacterAndBook.execute(presenter.character.id)
        .subscribe(
            onSuccess = {
                presenter.router.exit()
            },
            onError = {
                presenter.viewState.showMessage(R.string.msg_cant_delete)
            }
        )
}

internal suspend fun observeCharacterUpdates(presenter: EditCharacterPresenter) {
    // characterId must be set before this runs, or the non-null assertion throws; collect suspends
    // for as long as the flow keeps emitting.
    presenter.observeCharacter.observe(presenter.characterId!!)
        .collect { character ->
            presenter.character = character
            presenter.viewState.showCharacter(presenter.character)
        }
}

internal suspend fun loadSchemeThenLoading(presenter: EditCharacterPresenter) {
    // A false result or an error leaves the current state as it is.
    presenter.schemeUseCase.execute().subscribe(
        onSuccess = { isAvailable ->
            if (isAvailable) {
                presenter.viewState.setState(EditCharacterMvpView.State.SCHEME)
            }
        },
        onError = null
    )
}

suspend fun saveTimestampOnMain(presenter: EditCharacterPresenter) {
    presenter.saveAdTimestamp.execute()
    // Only the state change runs on the main dispatcher; the timestamp save runs in the caller's
    // context. presenter.state is set too, so it matches the view.
    withContext(Dispatchers.Main) {
        presenter.state = EditCharacterMvpView.State.SCHEME
        presenter.viewState.setState(EditCharacterMvpView.State.SCHEME)
    }
}

internal suspend fun openSchemeWithAnalytics(presenter: EditCharacterPresenter) {
    // The click is logged before availability is checked, so it is recorded even when the scheme
    // is not shown.
    presenter.analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_SCHEME_OPEN_CLICK)
    presenter.schemeUseCase
        .execute()
        .subscribe(
            onSuccess = {
                if (it) {
                    presenter.viewState.setState(
                        EditCharacterMvpView.State.SCHEME
                    )
                }
            },
            onError = null
        )
}

internal suspend fun loadPictureAppearance(presenter: EditCharacterPresenter) {
    presenter.getPictureAppearance
        .execute()
        .subscribe(
            onSuccess = {
                presenter.viewState.setPictureAppearance(it)
            },
            onError = {
                presenter.viewState.showPictureError(
                )
            }
        )
}

internal suspend fun loadSchemeWithLoading(presenter: EditCharacterPresenter) {
    presenter.schemeUseCase
        .execute()
        .subscribe(
            onSuccess = { isAvailable ->
                if (isAvailable) {
                    presenter.viewState.setState(
                        EditCharacterMvpView.State.SCHEME
                    )
                }
            },
            onError = null
        )
}

internal suspend fun loadCharacterRelations(presenter: EditCharacterPresenter) {
    // Relations are worked out from presenter.character as it is at call time.
    presenter.characterRelations
        .execute(presenter.character)
        .subscribe(
            onSuccess = {
                presenter.viewState.setRelations(it)
            },
            onError = {
                presenter.viewState.showMessage(
                    R.string.msg_error
                )
            }
        )
}

internal suspend fun loadSettings(presenter: EditCharacterPresenter) {
    presenter.settingsStore
        .execute()
        .subscribe(
            onSuccess = {
                presenter.viewState.setSettings(
                    it
                )
            },
            onError = null
        )
}
