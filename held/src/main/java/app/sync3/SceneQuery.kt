package app.sync3

import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.SceneEntityMeta

class SceneQuery(
  private val repository: SceneDao,
  private val mode: Int
) {
  fun execute(): List<SceneEntity> {
    if (mode == 0) {
      val sceneBox = repository.store
      val query = sceneBox.queryBuilder()
      val orderProp = SceneEntityMeta.ORDER
      // Order flag 0 sorts by ORDER ascending.
      query.order(orderProp, 0)
      val builtQuery = query.build()
      // use closes the query after reading, even if reading throws.
      val allScenes = builtQuery.use { it.n() }
      val result = ArrayList<SceneEntity>()
      var i = 0
      val scenes = allScenes
      // Copies the results into a new ArrayList, keeping the ORDER sequence.
      while (i < scenes.size) {
        val scene = scenes.get(i)
        result.add(scene)
        i++
      }
      return result
    } else {
      val sceneBox = repository.store
      val query = sceneBox.queryBuilder()
      val deletedProp = SceneEntityMeta.IS_DELETED
      query.l(deletedProp, true)
      val orderProp = SceneEntityMeta.ORDER
      query.order(orderProp, 0)
      val builtQuery = query.build()
      val result = builtQuery.use { it.n() }
      return result
    }
  }
}
