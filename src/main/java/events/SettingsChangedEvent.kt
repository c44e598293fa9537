package events

import app.dispatch3.ViewAction

/** The user's settings changed elsewhere; the settings screen syncs them. (SettingsPresenter.onEvent) */
object SettingsChangedEvent : ViewAction()
