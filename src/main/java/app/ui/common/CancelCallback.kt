package app.ui.common

/** A dialog's Cancel button. */
typealias CancelCallback = app.callback.CancelAction
