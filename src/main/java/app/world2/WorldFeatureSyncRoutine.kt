/*
 * Holds two sync routines for stored features matched by uuid. The first only clears needToUpload
 * when the remote copy is at least as new. The second stores each remote feature itself, carrying
 * over the local id and deletion flag.
 */
package app.world2

import com.qualeren.data.storage.entity.WorldFeatureEntity

suspend fun WorldFeatureRepository.syncFeatures(remote: ArrayList<WorldFeatureEntity>) {
    for (item in remote) {
        val current = getByUuid(item.uuid) ?: continue
        if (item.editTimestamp >= current.editTimestamp) {
            current.needToUpload = false
            box.put(current)
        }
    }
}

/**
 * Обновляет feature по uuid при удаленном обновлении.
 *
 * @param remote список изменённых сущностей с сервера.
 */
suspend fun WorldFeatureRepository.syncFeatureUpdates(remote: ArrayList<WorldFeatureEntity>) {
    for (item in remote) {
        val current = getByUuid(item.uuid)
        if (current != null) {
            item.isDeleted = current.isDeleted
            // Copying the local id makes put overwrite the stored record instead of adding a
            // second one with the same uuid.
            item.id = current.id
        }
        item.needToUpload = false
        attachWorld(item)
        box.put(item)
    }
}
