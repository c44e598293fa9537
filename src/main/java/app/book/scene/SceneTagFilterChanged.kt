package app.book.scene

/**
 * The scene tag the list is filtered by; null shows every scene.
 */
data class SceneTagFilterChanged(
    val sceneTagId: Long?
) : BookEvent
