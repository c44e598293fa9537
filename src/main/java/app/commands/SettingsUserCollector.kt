/*
 * Handles one use-case result, chosen by label, by casting the untyped value to the type that
 * label expects and updating the presenter's view state. If the value has the wrong type for its
 * label, a ClassCastException is thrown. Labels 3, 6, 7 and 9 share one error path: hide progress,
 * then hand the exception to errorHandler with ActionCallback(presenter, 1). Label 8 stores
 * settings on the presenter, and label 7 reads them back.
 */
package app.commands

import com.qualeren.app.presentation.settings.SettingsPresenter
import com.qualeren.domain.model.LoginState
import com.qualeren.domain.model.User
import com.qualeren.domain.model.UserSettings
import com.qualeren.domain.model.enums.Language
import app.listeners.ActionCallback

// Result handler for the settings use cases; [label] selects which result it handles.
class SettingsUserCollector(
    private val presenter: SettingsPresenter,
    private val label: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {

        when (label) {
            0 -> presenter.viewState.showText((value as LoginState).email)
            1 -> presenter.viewState.applyLanguage((value as Language))
            // Labels 2 and 5 send errors through the presenter's own handleError and leave
            // progress as it is.
            2 -> presenter.handleError((value as Exception))
            3 -> presenter.viewState.run {
                hideProgress()
                presenter.errorHandler.handleError((value as Exception), null, ActionCallback(presenter,1))
            }
            4 -> presenter.viewState.showLanguage((value as Language))
            5 -> presenter.handleError((value as Exception))
            6 -> presenter.viewState.run {
                hideProgress()
                presenter.errorHandler.handleError((value as Exception), null, ActionCallback(presenter,1))
            }
            7 -> {
                presenter.viewState.run {
                    hideProgress()
                    presenter.errorHandler.handleError((value as Exception), null, ActionCallback(presenter,1))
                }
                // Fall back to the last loaded settings
                val settings = presenter.userSettings
                // Within this class only label 8 sets userSettings, so this fallback shows nothing
                // unless settings were stored earlier.
                if (settings != null) {
                    presenter.viewState.showSettings(settings)
                }
            }
            8 -> {
                presenter.viewState.hideProgress()
                // The settings are stored before being shown so that a later label 7 failure can
                // redisplay them.
                presenter.userSettings = (value as UserSettings)
                // The cast on the line above smart-casts value to UserSettings here.
                presenter.viewState.showSettings(value)
            }
            9 -> presenter.viewState.run {
                hideProgress()
                presenter.errorHandler.handleError((value as Exception), null, ActionCallback(presenter,1))
            }
            else -> {
                // Labels outside 0 to 9 land here, for example 10 from SettingsLoadCoroutine. The
                // cast to User? accepts null, and a null user is ignored.
                val user = value as User?
                if (user != null) {
                    presenter.viewState.showUser(user)
                }
            }
        }
    }
}
