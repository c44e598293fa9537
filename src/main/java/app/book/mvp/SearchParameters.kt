/*
 * Mutable holder for search state: query, tab, results, selection and focus flags.
 */
package app.book.mvp

data class SearchParameters(
    var active: Boolean = false,
    var query: String = "",
    var searchTabIndex: Int = 0,
    var results: List<Any> = emptyList(),
    var selectedResultIndex: Int = 0,
    var forceFocus: Boolean = false
)
