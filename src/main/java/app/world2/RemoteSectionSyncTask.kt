/*
 * Applies a batch of section elements received from the server to the local box.
 * acknowledgeUploads only clears the upload flag on matching local rows, while applyRemoteChanges
 * writes every incoming element after merging local fields into it.
 */
package app.world2

import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity

class RemoteSectionSyncTask(
    private val elements: ArrayList<WorldFeatureSectionElementEntity>,
    private val repository: WorldFeatureSectionElementRepository,
) {

    suspend fun acknowledgeUploads() {
        elements.forEach {
            val local = repository.getByUuid(it.uuid)

            if (local == null) return@forEach

            // Only when the server copy is at least as new; a local edit made later stays queued
            // for upload.
            if (it.editTimestamp >= local.editTimestamp) {
                local.needToUpload = false
                repository.box.put(local)
            }
        }
    }

    suspend fun applyRemoteChanges() {
        elements.forEach {
            // Taking the local id makes put overwrite the existing row instead of inserting a
            // second one; a changed value drops the image path.
            repository.getByUuid(it.uuid)?.let { local ->
                it.id = local.id
                it.isDeleted = local.isDeleted
                it.imagePath = local.imagePath
                if (local.value != it.value) {
                    it.imagePath = null
                }
            }

            it.needToUpload = false
            repository.attachSection(it)
            repository.box.put(it)
        }
    }
}
