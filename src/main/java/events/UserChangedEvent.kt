package events

import app.dispatch3.ViewAction

/** The signed-in user changed; the settings screen shows the stored profile again. (SettingsPresenter.onEvent) */
object UserChangedEvent : ViewAction()
