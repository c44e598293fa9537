package app.event

import app.dispatch3.ViewAction

/**
 * Posted through EventBus once the settings sync work has succeeded; carries no data.
 */
object SettingsSyncedEvent : ViewAction()
