package dialogs

/** The sheet dialogs AdapterItemClickHandler dismisses: a plain Dialog (as sheet.DismissableDialog). */
typealias AppDialog = android.app.Dialog
