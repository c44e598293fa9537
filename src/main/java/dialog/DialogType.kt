package dialog

/**
 * The kind of a dialog: the message dialogs (showDialog) and the input dialogs (showInputDialog)
 * share it. DEFAULT, first, is the only kind that does not ask for the soft keyboard.
 */
enum class DialogType {
    DEFAULT, TEXT, NUMBER, DECIMAL, MULTILINE, LIST, LIST_ITEM, PROPERTY, PROPERTY_TEXT, SECTION_TITLE,
    INFO, CONFIRMATION, WARNING, ALERT, DANGER, ERROR, DELETE, DELETE_CONFIRMATION
}
