package requests

/** The character editor's name for [app.ui.error.ExportEventType]: what a screen asked an ad for. */
typealias RequestedAction = app.ui.error.ExportEventType
