/*
 * Settles sections after a sync: one clears the upload flag on local rows not edited after the
 * matching item, and the other writes incoming items over the local rows matched by uuid.
 */
package app.world2

import com.qualeren.data.storage.entity.WorldFeatureSectionEntity

suspend fun syncSectionsContinuation(items: ArrayList<WorldFeatureSectionEntity>, repository: WorldFeatureSectionRepository) {
    for (item in items) {
        val local = repository.get(item.uuid)
        // A local row edited later than the item keeps needToUpload set, so it is sent again.
        if (local != null && item.editTimestamp >= local.editTimestamp) {
            val temp = local
            temp.needToUpload = false
            repository.box.put(temp)
        }
    }
}

suspend fun applyRemoteSectionsContinuation(items: ArrayList<WorldFeatureSectionEntity>, repository: WorldFeatureSectionRepository) {
    for (item in items) {
        val local = repository.get(item.uuid)
        if (local != null) {
            item.worldFeatureUuid = local.worldFeatureUuid
            // Taking the local id makes put overwrite that row instead of inserting a second one;
            // unmatched items are put with whatever id they carry.
            item.id = local.id
        }
        item.needToUpload = false
        repository.linkWorldFeature(item)
        repository.box.put(item)
    }
}
