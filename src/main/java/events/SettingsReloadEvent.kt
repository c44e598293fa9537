package events

import app.dispatch3.ViewAction

/** The settings screen loads the user's settings again. (SettingsPresenter.onEvent) */
object SettingsReloadEvent : ViewAction()
