package app.ui.error

/** CharactersActionFunction's name for what its PayloadEvent asks for. */
typealias ErrorType = ExportEventType
