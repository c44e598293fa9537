package app.files

/**
 * The search screen's categories; ALL is the combined search across the others.
 */
enum class SearchQuery {
    ALL,
    BOOKS,
    SUMMARIES,
    CHARACTERS,
    SCENES,
    NOTES
}
