package app.ui.error

/** What a [app.event.PayloadEvent] asks for: the export of the book. */
enum class ExportEventType {
    ExportBook
}
