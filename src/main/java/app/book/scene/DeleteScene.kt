/*
 * A SceneCommand that carries the SceneLight a scene deletion acts on.
 */
package app.book.scene

import com.qualeren.domain.model.SceneLight

data class DeleteScene(
    val scene: SceneLight
) : SceneCommand
