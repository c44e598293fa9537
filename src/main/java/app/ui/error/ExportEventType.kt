package app.ui.error

/**
 * What a [app.event.PayloadEvent] asks an ad for: the export of the book, the relation scheme, a
 * character's picture, a new scene tag. The callers also name it ErrorType and requests.RequestedAction.
 */
enum class ExportEventType {
    ExportBook,
    ShowRelationshipDiagram,
    SetCharacterImage,
    CreateNewLabel,
}
