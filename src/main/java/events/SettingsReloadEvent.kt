package events

/**
 * The settings screen loads the user's settings again (SettingsPresenter.onEvent): the event
 * posted once the settings' upload work has succeeded (ClickHandler 5), under its other name.
 */
typealias SettingsReloadEvent = app.event.SettingsSyncedEvent
