/*
 * Keeps local personality feature types in step with the server through AuthApi. syncAll runs the
 * steps in order: it deletes locally deleted types on the server, then uploads unsynced types,
 * then pulls server changes made since the saved cursor. The upload step first reconciles type-id
 * clashes with server copies and purges again. Type rows live in typeRepository, and features that
 * point at a type by uuid live in featureRepository; those features are repointed when a type row
 * is replaced. Remote lists are read in pages of 50, and a page shorter than 50 ends the loop.
 */
package app.sync

import app.prefs.AppPreferences
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.util.AppUtils
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.toPersonalityFeatureEntity
import com.qualeren.data.network.model.toPersonalityFeatureTypePostModel
import com.qualeren.data.storage.entity.PersonalityFeatureTypeMapper
import org.json.JSONObject
import java.util.regex.Pattern

class PersonalityFeatureTypeSync(
    val typeRepository: PersonalityFeatureTypeRepository,
    private val featureRepository: PersonalityFeatureRepository,
    private val preferences: AppPreferences,
    private val api: AuthApi
) {

    suspend fun refreshSession() {
        try {
            with(AuthApi) { api.seedCommonEntities() }
        } catch (e: Exception) {
            // Best-effort; failures are ignored
        }
    }

    suspend fun purgeDeletedTypes() {
        // Each deleted row is decided on its own, and a failure on one does not stop the rest.
        // Type 0 is always sent for deletion, types 1 to 4 never are, and any other value follows
        // needSyncDeletedStatus.
        typeRepository.getDeleted().forEach { local ->
            val isDeleted = when (local.type) {
                0L -> true
                1L, 2L, 3L, 4L -> false
                else -> local.needSyncDeletedStatus
            }

            if (isDeleted) {
                try {
                    deleteRemoteType(local.uuid)
                } catch (e: Exception) {
                    // Continue with the next type
                }
            }
        }
    }

    suspend fun deleteRemoteType(uuid: String) {
        val local = typeRepository.getByUuid(uuid) ?: return
        var resp = api.deletePersonalityFeatureTypes(local.uuid)
        // A 404 is treated like success because the server no longer has the row. Any other code
        // keeps the local row, so a later purge tries it again.
        if (resp.code() == 204 || resp.code() == 404) {
            typeRepository.hardDelete(local.id)
        }
    }

    suspend fun pullPersonalityFeatureTypes() {
        val existing = typeRepository.getAll()
        // A row with a null type resets the cursor to 0, so the pull below fetches every remote
        // type instead of only recent changes.
        existing.forEach {
            if (it.type == null) {
                preferences.lastSyncPersonalityType.saveValue(0)
            }
        }
        refreshSession()
        // The new cursor is taken before paging and set 300000 ms back, so changes made during or
        // just before this pull are fetched again next time. It is saved only after every page has
        // been handled without an exception.
        val to = AppUtils.getNtpTimeMillis() - 300_000L
        val aLong = (preferences.lastSyncPersonalityType.get() as Long)
        var offset = 0L
        while (true) {
            val remote = api.getPersonalityFeatureTypes(aLong, null, offset, 50L).results
            typeRepository.updateFromRemote(
                remote.filter { it.deletedAt == null }
                    .map { it.toPersonalityFeatureEntity() }
            )
            // Server rows with deletedAt set are removed locally instead of stored.
            remote.filter { it.deletedAt != null }
                .forEach { typeRepository.hardDeleteByUuid(it.uuid) }
            if (remote.size < 50) break
            offset += 50
        }
        preferences.lastSyncPersonalityType.saveValue(to)
    }

    suspend fun pullPersonalityFeatures() {
        var offset = 0L
        while (true) {
            // Reads every remote type, ignoring the saved cursor.
            val page = api.getPersonalityFeatureTypes(
                null,
                null,
                offset,
                50L
            ).results
            val allRemoteFeatures = page.filter { it.type > 0L }
            // An empty first page means there is no remote type to reconcile.
            if (offset == 0L && page.isEmpty()) return
            // Example: local type 3 has uuid A and remote type 3 has uuid B. B is added, every
            // feature of A is pointed at B and flagged for upload, then A is deleted. If the uuids
            // match, nothing changes.
            allRemoteFeatures.filter { it.type != 0L }.forEach { remoteFeature ->
                val localConflict = typeRepository.getByTypeId(remoteFeature.type) ?: return@forEach
                if (remoteFeature.uuid == localConflict.uuid) return@forEach
                typeRepository.add(remoteFeature.toPersonalityFeatureEntity())
                val oldUuid = localConflict.uuid
                val subFeatures = featureRepository.getByPersonalityFeatureType(oldUuid)
                subFeatures.forEach { sub ->
                    sub.personalityFeatureTypeUuid = remoteFeature.uuid
                    // This lookup runs after the add above, so the relation points at the newly
                    // stored row.
                    sub.type.target = typeRepository.getByUuid(remoteFeature.uuid)
                    sub.needToUpload = true
                    featureRepository.update(sub)
                }
                typeRepository.hardDeleteFix(oldUuid)
            }
            if (page.size < 50) break
            offset += 50L
        }
    }

    /**
     * Returns the mapped domain model, or null when no row has that uuid.
     */
    suspend fun findByUuid(uuid: String) =
        typeRepository.getByUuid(uuid)?.let { PersonalityFeatureTypeMapper.toPersonalityFeatureType(it) }

    /**
     * Returns the mapped domain model, or null when no row has that type id.
     */
    suspend fun findByType(type: Long) =
        typeRepository.getByTypeId(type)?.let { PersonalityFeatureTypeMapper.toPersonalityFeatureType(it) }

    /** How many live features have the type [type] (a deleted one, kept until the sync, is not counted). */
    suspend fun countFeaturesByType(type: Long) =
        featureRepository.getAllByTypeId(type).count { !it.isDeleted }

    suspend fun syncAll() {
        purgeDeletedTypes()
        // An upload failure ends the sync without pulling, while a pull failure is ignored.
        try {
            uploadLocalTypes()
        } catch (e: Exception) {
            return
        }
        try {
            pullPersonalityFeatureTypes()
        } catch (e: Exception) { }
    }

    suspend fun uploadLocalTypes() {
        // Type-id clashes with server rows are resolved before any local row is sent.
        pullPersonalityFeatures()
        purgeDeletedTypes()
        var page = 0L
        while (true) {
            val localUnsynced = typeRepository.getPagedNotUploaded(
                page * 50, 50
            ).map { it.toPersonalityFeatureTypePostModel() }
            if (localUnsynced.isEmpty()) break
            // Sends up to 50 unsynced rows per request.
            var pushResponse = api.uploadPersonalityFeatureTypes(localUnsynced)
            var responseModels = if (pushResponse.isSuccessful) {
                pushResponse.body()
            } else if (pushResponse.code() == 400) {
                // The error body names the conflicting type; drop the local one with that type
                try {
                    // On a 400, the error text is searched for "type = N", and the unsynced row on
                    // this page with that type is deleted locally. Any parse failure is ignored,
                    // and in every case the response is treated as empty.
                    val errorBody = JSONObject(pushResponse.errorBody()?.string())
                    val regex = Pattern.compile("type\\s*=\\s*(\\d+)")
                    val typeValue = regex.matcher(errorBody.toString())
                        .takeIf { it.find() }?.group(1)?.toLong()
                    val conflicting = localUnsynced.find { it.type == typeValue }
                    if (conflicting != null) {
                        typeRepository.hardDeleteByUuid(conflicting.uuid)
                    }
                } catch (e: Exception) {
                }
                null
            } else null
            // Returned live rows are stored and marked as uploaded.
            responseModels?.filter { it.deletedAt == null }
                ?.map { it.toPersonalityFeatureEntity() }
                ?.let {
                    typeRepository.markEntitiesUploaded(it)
                }
            // Handle response items with deletedAt set: delete from local DB
            responseModels?.filter { it.deletedAt != null }
                ?.forEach { typeRepository.hardDeleteByUuid(it.uuid) }
            // Rows handled above leave the not-uploaded query, so the page only moves on when
            // nothing from it was handled.
            if (responseModels.isNullOrEmpty()) page++
        }
    }
}
