package events

/**
 * The signed-in user changed; the settings screen shows the stored profile again
 * (SettingsPresenter.onEvent): the event the e-mail code entry (CodeEnterSubmitCoroutine) and the
 * profile's deletion (DeleteProfileRestartLambda) post, under its other name.
 */
typealias UserChangedEvent = app.event.ConfirmEvent
