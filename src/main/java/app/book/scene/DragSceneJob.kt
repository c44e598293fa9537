/*
 * Holds a scene id, its order before dragging and an optional target order.
 */
package app.book.scene

data class DragSceneJob(
    val sceneId: Long,
    val initialOrder: Int,
    val targetOrder: Int?,
)
