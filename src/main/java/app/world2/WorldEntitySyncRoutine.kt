/*
 * Clears needToUpload on each stored world whose remote copy, matched by uuid, has an equal or
 * newer edit timestamp.
 */
package app.world2

import com.qualeren.data.storage.entity.WorldEntity

suspend fun WorldRepository.syncEntities(remote: ArrayList<WorldEntity>) {
    for (item in remote) {
        val current = getByUuid(item.uuid) ?: continue
        if (item.editTimestamp >= current.editTimestamp) {
            current.needToUpload = false
            box.put(current)
        }
    }
}
