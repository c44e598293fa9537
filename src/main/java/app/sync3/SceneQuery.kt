/*
 * Loads scenes from the scene box, sorted by ascending order. Mode 0 returns all scenes; any other
 * mode returns only scenes flagged as deleted.
 */
package app.sync3

import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.SceneEntity_

class SceneQuery(
  private val repository: SceneDao,
  private val mode: Int
) {
  fun execute(): List<SceneEntity> {
    if (mode == 0) {
      val sceneBox = repository.box
      val query = sceneBox.query()
      val orderProp = SceneEntity_.order
      // Flag 0 keeps the default ascending sort.
      query.order(orderProp, 0)
      val builtQuery = query.build()
      // use closes the query once the results are read.
      val allScenes = builtQuery.use { it.find() }
      val result = ArrayList<SceneEntity>()
      // Copies the results into a new ArrayList, so the caller gets a list separate from the query
      // result.
      var i = 0
      val scenes = allScenes
      while (i < scenes.size) {
        val scene = scenes.get(i)
        result.add(scene)
        i++
      }
      return result
    } else {
      val sceneBox = repository.box
      val query = sceneBox.query()
      val deletedProp = SceneEntity_.isDeleted
      // This deleted-only filter applies only outside mode 0, so mode 0 returns deleted scenes
      // too.
      query.equal(deletedProp, true)
      val orderProp = SceneEntity_.order
      query.order(orderProp, 0)
      val builtQuery = query.build()
      val result = builtQuery.use { it.find() }
      return result
    }
  }
}
