package app.ui.editbookcolor

/**
 * Which colour of the book the colour screen edits; passed to it by ordinal.
 */
enum class EditBookColorData {
    COVER,
    TEXT
}
