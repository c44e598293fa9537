/*
 * Keeps local appearance features in step with a remote API. It sends pending deletions, uploads
 * features that are not yet uploaded in pages of 50, and pulls remote changes since a stored
 * timestamp. Upload sends only features whose character and type are both linked and no longer
 * waiting for upload. On a 404, handleResponse reads the uuid and reason from the error body to
 * repair the referenced type or flag the character, so a later pass can send the held-back
 * features. Both paging loops advance an offset and end on a short or empty page.
 */
package app.sync

import android.util.Log
import app.mappers.toEntity
import app.prefs.AppPreferences
import app.sync3.AppearanceFeatureRepository
import app.sync3.AppearanceFeatureTypeRepository
import app.sync3.CharacterRepository
import app.util.AppUtils
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.AppearanceFeatureResponseModel
import com.qualeren.data.network.model.toAppearanceFeatureModel
import com.qualeren.data.network.model.toEntity
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.domain.model.AppearanceFeature
import com.qualeren.domain.model.enums.AppearanceFeatureTypeType
import org.json.JSONObject
import retrofit2.Response
import java.util.regex.Pattern

class AppearanceFeatureSync(
    private val appearanceFeatureTypeRepository: AppearanceFeatureTypeRepository,
    val appearanceFeatureRepository: AppearanceFeatureRepository,
    private val characterRepository: CharacterRepository,
    private val preferences: AppPreferences,
    private val api: AuthApi,
) {

    /**
     * Fills in the character and type uuids from their local ids before storing. Both lookups use
     * !!, so a missing character or type throws a NullPointerException and nothing is added.
     */
    suspend fun addFeature(feature: AppearanceFeature) {
        val character = characterRepository.getById(feature.characterId)!!
        val type = appearanceFeatureTypeRepository.getById(feature.type.id)!!

        feature.characterUuid = character.uuid
        feature.appearanceFeatureTypeUuid = type.uuid
        val entity = feature.toEntity()
        appearanceFeatureRepository.add(entity)
    }

    suspend fun deleteFeature(itemUuid: String) {
        appearanceFeatureRepository.getByUuid(itemUuid)?.let { feature ->
            val response = api.deleteAppearanceFeatures(feature.uuid)
            // A 204 means the server deleted the feature, and a 404 means the server no longer has
            // it, so in both cases the local row is removed for good. Any other code leaves the
            // row in getDeleted for the next attempt.
            if (response.code() == 204 || response.code() == 404) {
                appearanceFeatureRepository.hardDeleteById(feature.id)
            }
        }
    }

    suspend fun deleteFeatures() {
        appearanceFeatureRepository.getDeleted().forEach {
            deleteFeature(it.uuid)
        }
    }

    suspend fun pullFeatures() {
        // The saved timestamp is five minutes before the NTP time taken ahead of paging. For
        // example, 1,000,000 ms becomes 700,000, so changes made around this pull are fetched
        // again on the next one.
        val fromUpdate = AppUtils.getNtpTimeMillis() - 1000L * 60L * 5L
        val lastSync = (preferences.preferences.longPref("LAST_SYNC_APPEARANCE").get() as Number).toLong()
        var offset = 0L
        do {
            // excludeDeleted is true only when lastSync is 0, that is, on a first pull when there
            // are no local rows for remote deletions to remove.
            val result = api.getAppearanceFeatures(
                updatedFrom = lastSync,
                excludeDeleted = lastSync == 0L,
                offset = offset,
                limit = 50L
            )
            appearanceFeatureRepository.updateFromRemote(
                features = result.results
                    .filter { it.deletedAt == null }
                    .map { it.toEntity() }
            )

            // Rows the server reports as deleted are removed locally instead of being stored.
            result.results
                .filter { it.deletedAt != null }
                .forEach {
                    appearanceFeatureRepository.hardDeleteByUuid(it.uuid)
                }

            // A page with fewer than 50 rows is the last one. The timestamp is saved only here, so
            // an exception mid-pull keeps the old timestamp and the next pull repeats the whole
            // range.
            if (result.results.size < 50) {
                preferences.preferences.longPref("LAST_SYNC_APPEARANCE").saveValue(fromUpdate)
                break
            }
            offset += 50L
        } while (true)
    }

    suspend fun uploadFeatures() {
        deleteFeatures()
        try {
            var offset = 0L
            do {
                val needToUpdate = appearanceFeatureRepository.getPagedNotUploaded(offset = offset, limit = 50L)
                // Features whose character or type is unlinked, or still needs uploading, are held
                // back, since the server may not yet know the uuids they refer to.
                val entities = needToUpdate
                    .filter { it.character.target != null && it.type.target != null }
                    .filter { (it.character.target as CharacterEntity).needToUpload == false && (it.type.target as AppearanceFeatureTypeEntity).needToUpload == false }
                    .map { it.toAppearanceFeatureModel() }

                // The loop ends only when the query page is empty. A page whose rows are all held
                // back just advances the offset.
                if (needToUpdate.isEmpty()) return

                // For example, with 50 rows fetched, 40 sent and 40 returned, the offset grows by
                // 10, which skips only the held-back rows left in the query.
                var uploaded = 0
                if (entities.isNotEmpty()) {
                    val response = api.uploadAppearanceFeatures(entities)
                    // handleResponse gives the body only on success and null otherwise, so a
                    // failed upload counts as zero uploaded rows.
                    val result = handleResponse(response) as List<AppearanceFeatureResponseModel>?
                    uploaded = result?.size ?: 0

                    result
                        ?.filter { it.deletedAt == null }
                        ?.map { it.toEntity() }
                        ?.let { data ->
                            appearanceFeatureRepository.markEntitiesUploaded(data)
                        }

                    result
                        ?.filter { it.deletedAt != null }
                        ?.forEach {
                            appearanceFeatureRepository.hardDeleteByUuid(it.uuid)
                        }
                }
                // Uploaded rows leave the not-uploaded query, so only the rows that remain are
                // skipped past.
                offset += needToUpdate.size - minOf(uploaded, entities.size)
            } while (true)
        } catch (e: Exception) {
            // Any exception ends the whole upload loop, and only its message is logged.
            Log.e("fixBug407", "${e.message}")
        }
    }

    /**
     * On success this returns the body. On a 404 it parses the error body, changes local data
     * according to the reason, and returns null. Every other failure returns null without changes.
     */
    suspend fun handleResponse(response: Response<*>): Any? {
        if (response.isSuccessful) return response.body()
        if (response.code() == 404) {
            try {
                val errorBody = response.errorBody()
                val errorJson = JSONObject(errorBody?.string())
                // The uuid is the first "uuid=" match anywhere in the JSON text, and the reason is
                // the first "reason" string value. Without a uuid, nothing is changed.
                val pattern = Pattern.compile("uuid=([a-f0-9\\-]+)")
                val matcher = pattern.matcher(errorJson.toString())
                val uuid = (if (matcher.find()) matcher.group(1) else null) ?: return null
                val reasonPattern = Pattern.compile("\"reason\":\"([\\w]+)")
                val reasonMatcher = reasonPattern.matcher(errorJson.toString())
                val reason = if (reasonMatcher.find()) reasonMatcher.group(1) else null
                if (reason == "AppearanceFeatureTypeModel") {
                    val entity = appearanceFeatureTypeRepository.getByUuid(uuid)
                    if (entity == null) {
                        // When no local type has this uuid, one is created with that uuid through
                        // updateFromRemoteItem.
                        val unknown = AppearanceFeatureTypeEntity(
                            uuid = uuid,
                            name = "fix"
                        )
                        appearanceFeatureTypeRepository.updateFromRemoteItem(unknown)
                    } else {
                        // A custom type, or a non-custom kind with no other type of that kind, is
                        // saved again through update.
                        if (entity.type == AppearanceFeatureTypeType.CUSTOM.id) {
                            appearanceFeatureTypeRepository.update(entity)
                        } else {
                            // Other types of the same kind that the features can be moved to
                            val sameTypes = appearanceFeatureTypeRepository.getAll()
                                .filter { it.type != 0L && it.uuid != uuid && entity.type == it.type }
                            if (sameTypes.isEmpty()) {
                                appearanceFeatureTypeRepository.update(entity)
                            } else {
                                // Otherwise every feature of this type is pointed at the first
                                // other type of the same kind, and this type is hard-deleted by
                                // uuid.
                                appearanceFeatureRepository.getAllByTypeId(entity.id).forEach {
                                    it.appearanceFeatureTypeUuid = sameTypes.first().uuid
                                    appearanceFeatureRepository.update(it)
                                }
                                appearanceFeatureTypeRepository.hardDelete(uuid)
                            }
                        }
                    }
                    return null
                }
                if (reason == "CharacterModel") {
                    val character = characterRepository.getByUuid(uuid)
                    // Flagging the character makes the held-back filter in uploadFeatures skip its
                    // features until the character itself is uploaded.
                    character?.needToUpload = true
                    character?.let { characterRepository.update(it) }
                    return null
                }
                return null
            } catch (_: Exception) {
                return null
            }
        }
        return null
    }

    /**
     * Recomputes both uuids from the linked type and character for every feature, deleted ones
     * included. When either link is null, the cast throws and that feature is not saved.
     */
    suspend fun refreshFeatureUuids() {
        appearanceFeatureRepository
            .getAll(includeDeleted = true)
            .forEach {
                try {
                    it.appearanceFeatureTypeUuid = (it.type.target as AppearanceFeatureTypeEntity).uuid
                    it.characterUuid = (it.character.target as CharacterEntity).uuid
                    appearanceFeatureRepository.update(it)
                } catch (e: Exception) {
                    // Features without a resolvable type or character are skipped
                }
            }
    }

    /**
     * Deletions run here and again inside uploadFeatures. Local changes are sent before remote
     * rows are pulled.
     */
    suspend fun sync() {
        deleteFeatures()
        try {
            uploadFeatures()
            pullFeatures()
        } catch (e: Exception) {
            // Failures of upload or download are ignored
        }
    }

}
