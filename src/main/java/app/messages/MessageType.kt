package app.messages

/**
 * How a SystemMessage is shown.
 */
enum class MessageType {
    BAR,
    ACTION,
    DIALOG,
    SNACKBAR,
    SNACKBAR_ACTION
}
