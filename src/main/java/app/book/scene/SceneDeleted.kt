/*
 * A BookEvent carrying the SceneLight of a scene that was deleted.
 */
package app.book.scene

import com.qualeren.domain.model.SceneLight

data class SceneDeleted(
    val scene: SceneLight,
) : BookEvent
