/*
 * Applies records received from a remote source to the local store, matching each by uuid and
 * comparing editTimestamp, where a tie lets the received copy win; stored records get needToUpload
 * cleared so they are not sent back.
 */
package app.sync3

import com.qualeren.data.storage.entity.AppearanceFeatureEntity

class AppearanceFeatureSync {
    suspend fun updateNewer(
        items: ArrayList<AppearanceFeatureEntity>,
        repository: AppearanceFeatureRepository
    ) {
        for (received in items) {
            val local = repository.getByUuid(received.uuid)

            if (local != null) {
                // Only the local row's upload flag changes here; the received fields are not
                // written, and uuids with no local row are skipped.
                val needUpdate = received.editTimestamp >= local.editTimestamp
                if (needUpdate) {
                    local.needToUpload = false
                    repository.box.put(local)

                }
            }
        }
    }

    suspend fun updateNewerSafely(
        items: ArrayList<AppearanceFeatureEntity>,
        repository: AppearanceFeatureRepository
    ) {
        try {
            for (received in items) {
                val local = repository.getByUuid(received.uuid)

                if (local != null) {
                    val needUpdate = local.editTimestamp <= received.editTimestamp
                    if (needUpdate) {
                        // Reusing the local id makes put overwrite the existing row rather than
                        // insert a second one.
                        received.id = local.id
                        received.needToUpload = false

                        repository.linkToTypeAndCharacter(received)
                        repository.box.put(received)
                    }

                } else {
                    received.needToUpload = false
                    repository.linkToTypeAndCharacter(received)
                    repository.box.put(received)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
