package dialog

/**
 * The kind of a dialog: the message dialogs (showDialog) and the input dialogs (showInputDialog)
 * share it. DEFAULT, first, is the only kind that does not ask for the soft keyboard.
 */
enum class DialogType {
    DEFAULT, TEXT, NUMBER, DECIMAL, MULTILINE,
    INFO, CONFIRMATION, WARNING, ALERT, DANGER, ERROR, DELETE, DELETE_CONFIRMATION;

    /**
     * The input dialogs' callers' names for its text kinds (showInputDialog gives every other kind
     * no input type, so the keyboard could not type in them): a title or a list item is one line,
     * a feature's text several.
     */
    companion object {
        val SECTION_TITLE = TEXT
        val LIST_ITEM = TEXT
        val PROPERTY = TEXT
        val LIST = MULTILINE
        val PROPERTY_TEXT = MULTILINE
    }
}
