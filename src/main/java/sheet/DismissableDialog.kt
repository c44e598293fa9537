package sheet

/** Any dialog the click listeners close (alert or bottom sheet): they only call dismiss(). */
typealias DismissableDialog = android.app.Dialog
