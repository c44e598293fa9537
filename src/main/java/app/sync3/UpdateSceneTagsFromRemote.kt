/*
 * Clears needToUpload on local scene tags whose received copy, matched by uuid, is at least as
 * new, writing through repository.box directly.
 */
package app.sync3

import com.qualeren.data.storage.entity.SceneTagEntity

class UpdateSceneTagsFromRemote(
    private val tags: ArrayList<SceneTagEntity>,
    private val repository: SceneTagRepository
) {
    suspend fun updateNewerTags() {
        for (tag in tags) {
            val entity = repository.getByUuid(tag.uuid)
            if (entity != null && tag.editTimestamp >= entity.editTimestamp) {
                entity.needToUpload = false
                repository.box.put(entity)

            }
        }
    }
}
