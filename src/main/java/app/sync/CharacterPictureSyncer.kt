/*
 * Keeps local character-picture records in step with a remote API. Local deletions are pushed
 * first, then pending image files are uploaded. Picture records whose character and image are
 * already remote are sent next, and paged remote changes since a stored timestamp are pulled last.
 * sync() runs these steps in that order, and pushLocalChanges repeats the deletion and image steps
 * itself. The steps share state through repository flags (deleted, imageNeedUpload, not uploaded)
 * and the LAST_SYNC_CHARACTER_PICTURES preference.
 */
package app.sync

import okhttp3.MultipartBody
import android.content.Context
import app.sync3.CharacterPictureRepository
import app.sync3.CharacterRepository
import app.prefs.AppPreferences
import app.core.di.AppDependencies
import app.gateway.CharacterPictureGateway
import app.util.AppUtils
import com.qualeren.data.storage.entity.CharacterPictureMapper
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.toCharacterPictureEntity
import com.qualeren.data.network.model.toCharacterPictureModel
import com.qualeren.domain.model.CharacterPicture
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.UUID

class CharacterPictureSyncer(
    val characterPictureRepository: CharacterPictureRepository,
    val characterRepository: CharacterRepository,
    val preferences: AppPreferences,
    val context: Context,
    val api: AuthApi,
    val coroutineProvider: AppDependencies
) : CharacterPictureGateway {

    /**
     * Add picture, linked to the stored character with the same uuid
     */
    suspend override fun addPicture(picture: CharacterPicture): CharacterPicture? {
        val characterUuid = picture.characterUuid
        // The lookup result is force-unwrapped, so adding a picture whose characterUuid matches no
        // stored character throws instead of returning null.
        val findByUuid = characterRepository.getByUuid(characterUuid)
        picture.characterUuid = findByUuid!!.uuid
        val toEntity = CharacterPictureMapper.toCharacterPictureEntity(picture)
        return characterPictureRepository.add(toEntity)?.let { CharacterPictureMapper.toCharacterPicture(it) }
    }

    suspend fun deleteRemote(uuid: String?) {
        // Returns quietly when the uuid is null or no local record has it.
        val findByUuid = characterPictureRepository.getByUuid(uuid ?: return) ?: return
        val deleteCharacterPicture = api.deleteCharacterPictures(findByUuid.uuid)
        val code = deleteCharacterPicture.code()
        // Both 204 and 404 mean the picture no longer exists remotely, so the local row is
        // removed. Any other code leaves the row marked for a later retry.
        if (code == 204 || code == 404) characterPictureRepository.hardDeleteById(findByUuid.id)
    }

    suspend fun deleteMarkedRemote() {
        // Failures are swallowed per item, so one bad delete does not stop the rest.
        for (deleted in characterPictureRepository.getDeleted()) {
            try {
                deleteRemote(deleted.uuid)
            } catch (e: Exception) {}
        }
    }

    suspend fun syncFromRemote() {
        var pageSize = 50L
        var page = 0L

        // Five minutes in milliseconds (300000). It is subtracted from the saved timestamp so
        // changes near the boundary are fetched again on the next run.
        val localDelta = 5 * 60 * 1000

        // The time is taken before paging starts, so changes made while pages are being read still
        // fall inside the next window.
        val currenTime = AppUtils.getNtpTimeMillis()

        val lastSync = ((preferences.preferences.longPref("LAST_SYNC_CHARACTER_PICTURES").get() as Long) as Number).toLong()

        while (true) {
            // The offset is page times pageSize (page 2 gives offset 100). The flag is true only
            // on a first sync, when no timestamp has been stored.
            val changes = api.getCharacterPictures(lastSync, lastSync == 0L, page * pageSize, pageSize)
            val invoke = changes.results
            val mapIt = invoke.filter { it.deletedAt == null }.map { it.toCharacterPictureEntity() }
            characterPictureRepository.updateFromRemote(mapIt)

            val filter = invoke.filter { it.deletedAt != null }
            for (i in filter) characterPictureRepository.hardDeleteByUuid(i.uuid)

            // A page shorter than 50 ends the loop. A full last page costs one extra request that
            // returns nothing.
            if (invoke.size < pageSize) break
            page++
        }

        // Saved only after every page succeeded. An exception thrown earlier leaves the old
        // timestamp, so the same window is fetched again.
        preferences.preferences.longPref("LAST_SYNC_CHARACTER_PICTURES").set(currenTime - localDelta)
    }

    /**
     * Has unfinished pictures
     */
    suspend fun hasUnfinishedPictures(): Boolean {
        val localList = characterPictureRepository.getAll()
        return localList.any { !it.isDeleted && it.imageNeedUpload }
    }

    /**
     * Sync items
     * 1. Delete remotely the pictures deleted locally
     * 2. Upload need upload images
     * 3. Upload locally added
     * 4. Sync changes from remote
     * 5. Upload new images
     */
    suspend override fun sync() {
        // Errors from pushing and pulling are swallowed so uploadNewPictures still runs.
        deleteMarkedRemote()
        uploadImages()
        try {
            pushLocalChanges()
            syncFromRemote()
        } catch (e: Exception) { }
        uploadNewPictures()
    }

    suspend override fun getAllPictures(): List<CharacterPicture> =
        characterPictureRepository.getAll().filter { !it.isDeleted }.map { CharacterPictureMapper.toCharacterPicture(it) }

    suspend override fun savePicture(picture: CharacterPicture): CharacterPicture? {
        val toEntity = CharacterPictureMapper.toCharacterPictureEntity(picture)
        return characterPictureRepository.update(toEntity, false)?.let { CharacterPictureMapper.toCharacterPicture(it) }
    }


    /**
     * Push local changes remotely
     */
    suspend fun pushLocalChanges() {
        deleteMarkedRemote()
        uploadImages()

        var pageSize = 50L
        var page = 0L

        while (true) {
            // Rows marked uploaded drop out of this query, which is why the offset only grows when
            // nothing was handled.
            val items = characterPictureRepository.getPagedNotUploaded(page * pageSize, pageSize)

            if (items.isEmpty()) break

            // Records whose character is missing or not yet uploaded, or whose image has no remote
            // uuid, are skipped here and stay in the query.
            val itemsWithUploadedImage = items.filter { it.character.target != null && !it.character.target.needToUpload && !it.imageUuid.isNullOrBlank() }

            val map = itemsWithUploadedImage.map { it.toCharacterPictureModel() }
            // Counts the records the server returned. Zero, whether from no eligible rows or an
            // empty reply, moves the loop to the next page.
            var handled = 0
            if (map.isNotEmpty()) {
                val saved = api.uploadCharacterPictures(map)
                val mapToEntity = saved.filter { it.deletedAt == null }.map { it.toCharacterPictureEntity() }
                characterPictureRepository.markEntitiesUploaded(mapToEntity)

                val filter = saved.filter { it.deletedAt != null }
                for (i in filter) characterPictureRepository.hardDeleteByUuid(i.uuid)
                handled = saved.size
            }

            // Those taken back leave the not-uploaded query, so the page only moves on when none was.
            if (handled == 0) page++
        }
    }

    /**
     * Upload new pictures
     */
    suspend fun uploadNewPictures() {
        try {
            // Records with a remote URL but no local path are re-added concurrently on the IO
            // scope. If any one fails, the catch below ends the whole batch.
            characterPictureRepository.getAll()
                .filter { it.imagePath == null && !it.imageUrl.isNullOrBlank() }
                .map { coroutineProvider.ioScheduler.async { addPicture(CharacterPictureMapper.toCharacterPicture(it)) } }
                .awaitAll()
        } catch (e: Exception) {}
    }

    suspend fun uploadImages() {
        try {
            // The try wraps the whole loop, so one failed upload stops the remaining ones until
            // the next sync.
            val list = characterPictureRepository.getAll().filter { it.imageNeedUpload }
            for (entity in list) {
                if (entity.imagePath != null) {
                    val file = File(entity.imagePath!!)
                    val mediaType = "image/jpg".toMediaType()
                    val filePart = file.asRequestBody(mediaType)
                    val createFormDataPart = MultipartBody.Part.createFormData("file", file.name, filePart)
                    // A fresh random UUID is sent as the text part with each file.
                    val description = UUID.randomUUID().toString().toRequestBody("text/plain".toMediaType())
                    val updateCharacterPicture = api.uploadImage(description, createFormDataPart)
                    // The flag is cleared only after the server answered. The returned uuid is
                    // what pushLocalChanges later requires before it sends the record.
                    entity.clearImageNeedUpload()
                    entity.imageUrl = updateCharacterPicture.url
                    entity.imageUuid = updateCharacterPicture.uuid
                    characterPictureRepository.update(entity, false)
                }
            }
        } catch (e: Exception) {}
    }

}
