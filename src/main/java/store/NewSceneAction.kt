package store

import app.book.scene.SceneCommand

/**
 * Filters the scenes list by a scene tag; null shows every scene.
 */
data class NewSceneAction(
    val sceneTagId: Long?
) : SceneCommand
