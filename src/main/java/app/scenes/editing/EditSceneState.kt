package app.scenes.editing

/**
 * The scene editor's in-text search state. EditScenePresenter fills it and hands it to the view
 * with the scene; EditorActionListener marks a search as submitted from the IME search action.
 */
class EditSceneState {
    var isVisible: Boolean = false
    var query: String = ""
    // Ranges of the matches in the scene text
    var results: List<IntRange> = emptyList()
    var selectedIndex: Int = 0
    var isLoading: Boolean = false
    var scrollToCurrentMatch: Boolean = false

    @JvmField
    var searchSubmitted: Boolean = false
}
