/*
 * Saves one scene through SceneDao while keeping scene order within its book, then returns the
 * stored row re-read by id. Both paths set needToUpload before putting, and updateScene also
 * stamps editTimestamp with NTP time.
 */
package app.sync3

import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.SceneEntity_
import io.objectbox.query.OrderFlags
import app.util.AppUtils

class SceneSaver(
    private val repository: SceneDao,
    private val scene: SceneEntity
) {
    suspend fun insertScene(): SceneEntity? {
        val tempOrder: Int = scene.order
        scene.needToUpload = true

        // Если order == -100, последний элемент в конце
        if (scene.order == -100) {
            // The new order is the highest order in the same book plus one, or 0 for an empty
            // book; for example, orders 0, 1 and 2 give 3.
            val lastChapter = repository.box.query().apply {
                equal(SceneEntity_.bookId, scene.book.targetId)
                order(SceneEntity_.order, OrderFlags.DESCENDING)
            }.build().use { it.findFirst() }
            scene.order = lastChapter?.order?.plus(1) ?: 0
        } else {
            // Any other requested order is parked at the end first, then restored after the put
            // and applied by moveScene to the stored copy.
            scene.order = Integer.MAX_VALUE
        }

        val index = repository.box.put(scene) //Первичное добавление

        val tempChapter: SceneEntity? =
            repository.box.query().apply { equal(SceneEntity_.id, index) }
                .build().use { it.findFirst() }
        if (tempChapter != null && tempOrder != -100) {
            scene.order = tempOrder
            repository.moveScene(tempChapter, scene) //Двигаем, что бы получить нужный order
        }

        // Возвращаем сохранённый объект
        return repository.getSceneById(index)
    }

    suspend fun updateScene(): SceneEntity? {
        val foundScene = repository.box.query().apply {
            equal(SceneEntity_.id, scene.id)
        }.build().use { it.findFirst() }

        if (foundScene != null) {
            // moveScene gets the stored copy and the edited scene only when the order changed, and
            // it runs before the edited scene is put.
            if (scene.order != foundScene.order) {
                repository.moveScene(foundScene, scene)
            }
        }

        // Обновляем время редактирования и устанавливаем флаг
        scene.editTimestamp = AppUtils.getNtpTimeMillis()
        scene.needToUpload = true

        val index = repository.box.put(scene)

        // Возвращаем обновлённый объект
        return repository.getSceneById(index)
    }
}
