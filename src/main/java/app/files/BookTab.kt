package app.files

/**
 * The book screen's tabs, in the order of its bottom navigation. A tab's name is its fragment tag
 * and the value of the "TAB" navigation argument.
 */
enum class BookTab {
    STEPS,
    SUMMARY,
    CHARACTERS,
    WORLD,
    SCENES,
    NOTES
}
