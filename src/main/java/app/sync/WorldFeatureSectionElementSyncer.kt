/*
 * Keeps locally stored world feature section elements in step with a remote API. It pushes marked
 * deletions, uploads pending images and unsynced elements in pages, and pulls remote changes newer
 * than a saved cursor. syncAll runs these steps in order: deletions, image uploads, the element
 * upload, the pull, and then a retry pass. Image uploads come before element uploads so that an
 * element's value already holds the returned URL. The cursor lives in the preference key
 * LAST_SYNC_WORLD_FEATURE_SECTION_ELEMENTS and is shared across runs.
 */
package app.sync

import okhttp3.MultipartBody
import android.content.Context
import app.core.di.AppDependencies
import app.prefs.AppPreferences
import app.util.AppUtils
import app.world2.WorldFeatureSectionRepository
import app.world2.RemoteSectionSyncTask
import app.world2.SectionElementQueryTask
import app.world2.SectionElementUpsertTask
import app.world2.WorldFeatureSectionElementRepository
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.toWorldFeatureSectionElementEntity
import com.qualeren.data.network.model.toWorldFeatureSectionElementModel
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import com.qualeren.data.storage.entity.toWorldFeatureSectionElement
import com.qualeren.data.storage.entity.toWorldFeatureSectionElementEntity
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.UUID

class WorldFeatureSectionElementSyncer(
    val elementRepository: WorldFeatureSectionElementRepository,
    private val sectionRepository: WorldFeatureSectionRepository,
    private val preferences: AppPreferences,
    private val context: Context,
    private val api: AuthApi,
    private val coroutineProvider: AppDependencies
) {

    suspend fun addElement(item: WorldFeatureSectionElement): WorldFeatureSectionElement? {
        val section = sectionRepository.get(item.worldFeatureSectionId)
        // The section's uuid is copied onto the item before conversion so the stored entity
        // carries it. If no section exists for the id, the non-null assertion throws.
        item.worldFeatureSectionUuid = section!!.uuid
        val entity = item.toWorldFeatureSectionElementEntity()
        val savedEntity = SectionElementUpsertTask(elementRepository, entity).appendToSection()
        return savedEntity.toWorldFeatureSectionElement()
    }

    suspend fun deleteMarkedElements() {
        // Get elements that are marked for deletion
        val itemsToDelete = elementRepository.getDeleted()

        itemsToDelete.forEach { item ->
            deleteRemoteElement(item.uuid)
        }
    }

    suspend fun deleteRemoteElement(uuid: String) {
        // An unknown uuid returns without making a network call.
        val itemToDelete = elementRepository.getByUuid(uuid) ?: return

        val response = api.deleteWorldFeatureSectionElements(itemToDelete.uuid)
        // A 204 means the delete worked, and a 404 means the server has no such element. Both
        // remove the local row for good, while any other code keeps it for the next run.
        if (response.code() == 204 || response.code() == 404)
            elementRepository.hardDelete(itemToDelete.id)
    }

    suspend fun pullElements() {
        // The new cursor is taken before paging and set 300000 ms, which is five minutes, behind
        // network time. Server changes made near the pull are then fetched again next time instead
        // of being skipped.
        val newSyncDate = AppUtils.getNtpTimeMillis() - 300000
        val lastSync = preferences.preferences.longPref("LAST_SYNC_WORLD_FEATURE_SECTION_ELEMENTS").get() as Long
        var page = 0L
        val limit = 50L
        // A stored zero means no pull has finished yet, and this is sent to the API as a
        // first-sync flag.
        val isFirstSync = lastSync == 0L

        do {
            val response = api.getWorldFeatureSectionElements(
                lastSync,
                isFirstSync,
                page,
                limit
            )

            // Results are split on deletedAt. Live rows are merged into the repository, and
            // deleted ones are removed by uuid below.
            val updatableEntities = response.results
                .filter { it.deletedAt == null }.map { it.toWorldFeatureSectionElementEntity() }

            elementRepository.updateFromRemote(updatableEntities)

            val entitiesToDelete = response.results
                .filter { it.deletedAt != null }

            entitiesToDelete.forEach { elementRepository.hardDelete(it.uuid) }

            // page grows by limit, so it acts as a row offset: 0, 50, 100. The loop stops on a
            // short page, so results of 50, 50 and 12 end after the third request.
            page += limit
        } while (limit <= response.results.size)

        // The cursor is saved only after every page succeeds. If an exception escapes the loop,
        // the old cursor stays.
        preferences.preferences.longPref("LAST_SYNC_WORLD_FEATURE_SECTION_ELEMENTS").saveValue(newSyncDate)
    }


    suspend fun retryFailedUploads() {
        try {
            val failedUploads: List<WorldFeatureSectionElementEntity> =
                elementRepository.box.all.filter { !it.isDeleted }.filter {
                    // Only live rows of type 2 that have a non-blank value and no image path are
                    // retried.
                    it.imagePath == null && !it.value.isBlank() && it.type == 2
                }

            val saveTasks: List<Deferred<Unit>> = failedUploads.map { failedBook ->
                coroutineProvider.settings.async {
                    try {
                        val result = api.uploadWorldFeatureSectionElements(listOf(failedBook.toWorldFeatureSectionElementModel()))
                        RemoteSectionSyncTask(ArrayList(result.map { it.toWorldFeatureSectionElementEntity() }), elementRepository).acknowledgeUploads()
                    } catch (e: Exception) {
                        // A failed retry is left for the next sync
                    }
                }
            }
            // Waits for every retry before returning.
            saveTasks.awaitAll()
        } catch (e: Exception) {
            // Retrying is best effort
        }
    }

    suspend fun syncAll() {
        deleteMarkedElements()
        uploadImages()

        try {
            // uploadUnsynced repeats the deletion and image steps itself before paging.
            uploadUnsynced()
            pullElements()
        } catch (e: Exception) {
            // A failed upload or pull must not stop the retry below
        }

        retryFailedUploads()
    }

    suspend fun updateElement(item: WorldFeatureSectionElement): WorldFeatureSectionElement? {
        // The element is stamped with network time, stored through update, and returned from the
        // same entity.
        item.editTimestamp = AppUtils.getNtpTimeMillis()

        val entity = item.toWorldFeatureSectionElementEntity()
        elementRepository.update(entity)
        return entity.toWorldFeatureSectionElement()
    }

    suspend fun uploadUnsynced() {
        deleteMarkedElements()
        uploadImages()

        var offset = 0L
        val limit = 50L
        while (true) {
            val notUploadedItems = SectionElementQueryTask(elementRepository, offset).getPagedNotUploaded()
            val itemsToUpload = notUploadedItems.filter {
                // Elements whose section is missing or still needs upload are held back until that
                // section is uploaded.
                it.worldFeatureSection.target != null && !it.worldFeatureSection.target.needToUpload
            }

            val uploadEntities =
                itemsToUpload.map { it.toWorldFeatureSectionElementModel() }

            // An empty page means every not uploaded item has been processed
            if (notUploadedItems.isEmpty()) return

            var removedCount = 0
            if (uploadEntities.isNotEmpty()) {
                val response = api.uploadWorldFeatureSectionElements(uploadEntities)
                val responseItems = response.filter { it.deletedAt == null }
                    .map { it.toWorldFeatureSectionElementEntity() }
                RemoteSectionSyncTask(ArrayList(responseItems), elementRepository).acknowledgeUploads()

                // Delete items that have deletedAt != null after processing the batch
                val itemsToDelete = response.filter { it.deletedAt != null }
                itemsToDelete.forEach { elementRepository.hardDelete(it.uuid) }
                // Acknowledged and deleted rows leave the not uploaded query
                removedCount = response.size
            }
            // Rows acknowledged or deleted leave the not-uploaded query, so the offset skips only
            // the held-back ones. For example, a page of 50 with 30 sent and 30 returned moves the
            // offset by 20.
            offset += (notUploadedItems.size - removedCount).coerceAtLeast(0)
        }
    }

    suspend fun uploadImages() {
        try {
            val booksWithUnsyncedImages = elementRepository.box.all.filter { !it.isDeleted }
                .filter {
                    it.imageNeedUpload
                }
            for (bookItem in booksWithUnsyncedImages) {
                if (bookItem.imagePath != null) {
                    val file = File(bookItem.imagePath!!)
                    // The file goes up as a multipart part named file, with a random UUID sent as
                    // a plain-text request id.
                    val requestFile = file.asRequestBody("image/jpg".toMediaTypeOrNull())
                    val requestId = UUID.randomUUID().toString()
                        .toRequestBody("text/plain".toMediaTypeOrNull())
                    val imagePart = MultipartBody.Part.createFormData("file", file.name, requestFile)

                    val response = api.uploadImage(requestId, imagePart)

                    // The flag is cleared and the value is replaced with the returned URL only
                    // after the upload call returns. An exception ends the loop and leaves the
                    // remaining rows flagged.
                    bookItem.clearImageNeedUpload()
                    bookItem.value = response.url
                    elementRepository.update(bookItem)
                }
            }
        } catch (e: Exception) {
            // Images that failed stay marked for upload
        }
    }

    suspend fun updateSectionUuids() {
        val items = elementRepository.box.all
        items.forEach { 
            try {
                // Copies the uuid from the related section target onto every element.
                it.worldFeatureSectionUuid = it.worldFeatureSection.target.uuid
                elementRepository.update(it)
            } catch (e: Exception) {
                // Elements without a section are skipped
            }
        }
    }
}
