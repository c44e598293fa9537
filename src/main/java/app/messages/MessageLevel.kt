package app.messages

/**
 * How serious a SystemMessage is.
 */
enum class MessageLevel {
    NORMAL,
    ERROR
}
