package app.book.scene

/**
 * Event delivering the whole loaded scene tag list at once.
 */
data class SceneTagsListLoaded(
    val sceneTags: List<SceneTag>
) : BookEvent
