/*
 * Edits stored scenes: one path soft-deletes a scene and renumbers its book's scenes, and the
 * other moves a scene to a new order number and stamps it for upload.
 */
package app.sync3

import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.SceneEntity_
import app.util.AppUtils

object SceneRefreshCoroutine {
	suspend fun markSceneDeleted(service: SceneDao, sceneId: Long) {
		val entity = service.getSceneById(sceneId)
		// An unknown id turns every step into a no-op; a found scene stays in the box, only
		// flagged deleted.
		entity?.let { scene -> scene.isDeleted = true }
		entity?.let { scene -> service.box.put(scene) }
		entity?.let { scene -> service.renumberPositions(scene.book.targetId) }
	}

	suspend fun moveSceneToNumber(service: SceneDao, sceneId: Long, number: Int) {
		val box = service.box
		val entity = box.query().equal(SceneEntity_.id, sceneId).build().use { query -> query.findFirst() } as SceneEntity?

		entity?.let { scene ->
			if (number != scene.order) {
				// Reached only when the number differs from the current order; the same id is
				// loaded again and updated.
				val activeScene = box.get(sceneId) as SceneEntity?
				activeScene?.let { active ->
					active.order = number
					active.needToUpload = true
					active.editTimestamp = AppUtils.getNtpTimeMillis()
					box.put(active)
				}
				activeScene?.let { active -> service.moveScene(scene, active) }
			}
		}
	}
}
