package app.sync3

import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.SceneEntity2
import app.util.AppUtils

object SceneRefreshCoroutine {
	suspend fun markSceneDeleted(service: SceneDao, sceneId: Long) {
		// A missing id does nothing; otherwise the scene is flagged, stored, then its book's
		// positions renumbered, in that order.
		val entity = service.getSceneById(sceneId)
		entity?.let { scene -> scene.deleted = true }
		entity?.let { scene -> service.store.put(scene) }
		entity?.let { scene -> service.renumberPositions(scene.book.id) }
	}

	suspend fun moveSceneToNumber(service: SceneDao, sceneId: Long, number: Int) {
		val store = service.store
		val entity = store.query().j(SceneEntity2.ID, sceneId).b().use { query -> query.p() } as SceneEntity?

		entity?.let { scene ->
			if (number != scene.order) {
				val activeScene = store.get(sceneId) as SceneEntity?
				activeScene?.let { active ->
					active.order = number
					active.needToUpload = true
					active.editTimestamp = AppUtils.getNtpTimeMillis()
					store.put(active)
				}
				// moveScene runs only after the new order and timestamp are stored; nothing
				// happens when number already equals the order.
				activeScene?.let { active -> SceneDao.moveScene(service, scene, active) }
			}
		}
	}
}
