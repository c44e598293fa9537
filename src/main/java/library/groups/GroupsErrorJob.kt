/*
 * Presenter callbacks: a failure hides progress before the error is handled, and user settings
 * trigger vibration only when the vibrate flag is set.
 */
package library.groups

import com.qualeren.app.presentation.library.group.ManageGroupsPresenter
import com.qualeren.domain.model.UserSettings

internal fun ManageGroupsPresenter.onGroupsError(exception: Exception) {
    viewState.hideProgress()
    handleError(exception)
}

internal fun ManageGroupsPresenter.onUserSettings(settings: UserSettings) {
    if (settings.vibrate) viewState.vibrate()
}
