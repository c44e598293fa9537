/*
 * Keeps the locally stored relation feature types in step with the server. Deletions go out first,
 * then local types are matched to remote ones by numeric type code, then unsent rows are uploaded,
 * then remote changes since the stored sync time are pulled. sync() fixes this order, and a failed
 * push skips the pull. Lookups read the ObjectBox box through the repository and map entities to
 * the domain model. The sync timestamp in preferences is shared between successive pulls.
 */
package app.sync

import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.toRelationFeatureEntity
import com.qualeren.data.network.model.toRelationFeatureTypePostModel
import com.qualeren.data.storage.entity.RelationFeatureTypeMapper.toRelationFeatureType
import com.qualeren.data.storage.entity.RelationFeatureTypeMapper.toRelationFeatureTypeEntity
import com.qualeren.domain.model.RelationFeatureType
import app.prefs.AppPreferences
import com.qualeren.data.storage.entity.RelationFeatureEntity_
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity_
import io.objectbox.kotlin.query
import app.sync3.RelationFeatureRepository
import app.sync3.RelationFeatureTypeRepository
import app.sync3.StaleEntityClearer
import app.util.AppUtils

class RelationFeatureTypeSync(
    val relationFeatureTypeRepository: RelationFeatureTypeRepository,
    val relationFeatureRepository: RelationFeatureRepository,
    val preferences: AppPreferences,
    val api: AuthApi
) {
    suspend fun getById(id: Long): RelationFeatureType? {
        val typeEntity = relationFeatureTypeRepository.box.get(id) ?: return null
        return toRelationFeatureType(typeEntity)
    }

    suspend fun getByUuid(uuid: String): RelationFeatureType? {
        val typeEntity = relationFeatureTypeRepository.getByUuid(uuid) ?: return null
        return toRelationFeatureType(typeEntity)
    }

    /**
     * Deletions and pullFeatures run before paging, so rows they hard-delete or replace are not
     * among the pages read. Paging walks the not-uploaded query by offset and ends only on an
     * empty page. A failed upload response just advances the offset by 50.
     */
    suspend fun pushLocalTypes() {
        syncDeletedTypes()
        pullFeatures()
        var offset = 0L
        val limit = 50L

        while (true) {
            val dirtyItems = relationFeatureTypeRepository.getPagedNotUploadedRange(offset, limit)

            // Stop if no more local changes to push
            if (dirtyItems.isEmpty()) break

            // Upload only the changed items
            val response =
                api.uploadRelationFeatureTypes(dirtyItems.map { it.toRelationFeatureTypePostModel() })


            (if (response.isSuccessful) response.body() else null)?.let { remoteData ->

                val aliveData = remoteData
                    .filter { it.deletedAt == null }
                    .map { it.toRelationFeatureEntity() }

                // Only non-deleted remote items reach the clearer. Remotely deleted ones are
                // hard-deleted by uuid just below.
                StaleEntityClearer.clearRelationFeatureTypes(ArrayList(aliveData), relationFeatureTypeRepository)


                remoteData.filter { it.deletedAt != null }.forEach { model ->
                    relationFeatureTypeRepository.hardDeleteByUuid(model.uuid)
                }
                // Those taken back leave the not-uploaded query: the next page starts that many rows sooner.
                offset -= remoteData.size
            }

            // Example: with offset 0 and a success returning 50 items, offset goes to -50 and then
            // back to 0, so the same query position is read again.
            offset += limit
        }
    }

    /**
     * Runs seedCommonEntities in the AuthApi scope. Any exception is swallowed, so pullTypes
     * continues after a failure.
     */
    suspend fun logout() {
        try {
            with(AuthApi) { api.seedCommonEntities() }
        } catch (e: Exception) {
            // Failures are ignored
        }
    }

    /**
     * Picks soft-deleted rows. Non-system types are always included; system types only while
     * needSyncDeletedStatus is set.
     */
    suspend fun syncDeletedTypes() {
        val localDeleteItems = relationFeatureTypeRepository.box.query { equal(RelationFeatureTypeEntity_.isDeleted, true) }.find()
            .filter { type ->
                // If system, sync only if status not yet reported to remote
                if (type.system) {
                    type.needSyncDeletedStatus
                } else {
                    true
                }
            }

        // Each item has its own try, so one failure, including the exception from uuid!! on a null
        // uuid, does not stop the rest.
        for (item in localDeleteItems) {
            try {
                deleteRemoteType(item.uuid!!)
            } catch (e: Exception) {
                // Skip items that fail to delete remotely
            }
        }
    }

    /**
     * The uuid is looked up again, and the method returns quietly if the row is already gone.
     */
    suspend fun deleteRemoteType(id: String) {
        val item = relationFeatureTypeRepository.getByUuid(id) ?: return
        val response = api.deleteRelationFeatureTypes(item.uuid)
        // Remove from local storage
        if (response.code() == 204 || response.code() == 404)
            relationFeatureTypeRepository.hardDelete(item.id)
    }

    suspend fun pullTypes() {
        logout()
        // Taken before paging, five minutes early, and stored only after the last page. Changes
        // made during the pull are therefore fetched again next time.
        val now = AppUtils.getNtpTimeMillis() - (5 * 60_000)
        var pageIndex = 0L
        var hasMore = true
        val pageSize = 50L
        val lastSync =
            ((preferences.preferences.longPref("LAST_SYNC_RELATION_TYPE").get() as Long) as Number).toLong()

        while (hasMore) {

            // The second argument is true only when no sync time is stored, that is when it is 0.
            val response = api.getRelationFeatureTypes(lastSync, lastSync == 0L, pageIndex, pageSize)

            // Map remote results to local entities
            val remoteItems =
                response.results.filter { it.deletedAt == null }.map { it.toRelationFeatureEntity() }
            relationFeatureTypeRepository.updateFromRemote(remoteItems)

            // Apply Deletions
            val toDelete = response.results.filter { it.deletedAt != null }
            toDelete.forEach { model ->
                relationFeatureTypeRepository.hardDeleteByUuid(model.uuid)
            }
            // pageIndex grows by pageSize, so it acts as an item offset. Example: 120 remote rows
            // give calls at 0, 50 and 100; the third returns 20, which ends the loop and saves the
            // timestamp. An exception mid-way leaves the old timestamp, so the next pull starts
            // over from it.
            hasMore = response.results.size >= pageSize.toInt()
            if (hasMore) {
                pageIndex += pageSize
            } else {
                preferences.preferences.longPref("LAST_SYNC_RELATION_TYPE").set(now)
            }

        }
    }


    /**
     * Reads every remote type, with no time filter. When a remote type shares a type code with a
     * local type but has a different uuid, the remote one is added locally. Every feature pointing
     * at the old uuid is moved to it and marked for upload, and only then is the old type removed.
     */
    suspend fun pullFeatures() {
        var pageIndex = 0L
        val pageSize = 50L
        var hasMore = true
        while (hasMore) {
            val response =
                api.getRelationFeatureTypes(
                    null,
                    null,
                    pageIndex,
                    pageSize
                )
            val remoteItems = response.results.filter { it.type > 0 }
            // If the first page has no items, there is nothing to reconcile.
            if (pageIndex == 0L && response.results.isEmpty()) {
                return
            }
            for (it in remoteItems) {
                if (it.type != 0L) {
                    relationFeatureTypeRepository.box.query { equal(RelationFeatureTypeEntity_.type, it.type) }.findFirst()?.let { localType ->
                        if (it.uuid != localType.uuid) {
                            relationFeatureTypeRepository.add(
                                it.toRelationFeatureEntity()
                            )
                            val features =
                                relationFeatureRepository.box.query { equal(RelationFeatureEntity_.relationFeatureTypeUuid, localType.uuid, io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE) }.find()

                            features.forEach { feature ->
                                feature.relationFeatureTypeUuid = it.uuid
                                feature.type.setTarget(
                                    it.toRelationFeatureEntity()
                                )
                                feature.needToUpload = true
                                relationFeatureRepository.update(feature)
                            }
                            // This runs after the features are moved, so none are left referring
                            // to the deleted type.
                            relationFeatureTypeRepository.hardDeleteFixByUuid(localType.uuid)
                        }
                    }
                }
            }


            // Paging goes on only while the remote list fills a whole page.
            if (response.results.size >= pageSize.toInt()) {
                pageIndex += pageSize
            } else {
                hasMore = false
            }
        }


    }

    /**
     * Returns the first entity with that type code, or null if none has it.
     */
    suspend fun getByType2(type: Long): RelationFeatureType? {
        val entity = relationFeatureTypeRepository.box.query { equal(RelationFeatureTypeEntity_.type, type) }.findFirst() ?: return null
        return toRelationFeatureType(entity)
    }

    /**
     * Exact, case-sensitive name match; only the first hit is returned.
     */
    suspend fun getByName(name: String): RelationFeatureType? {
        val entity =
            relationFeatureTypeRepository.box.query { equal(RelationFeatureTypeEntity_.name, name, io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE) }.findFirst()
                ?: return null
        return toRelationFeatureType(entity)
    }

    suspend fun saveType(type: RelationFeatureType): RelationFeatureType? {
        val entity = toRelationFeatureTypeEntity(type)
        // The id returned by update is used to reload the row. If nothing is found under it, the
        // method returns null.
        val result = relationFeatureTypeRepository.box.get(relationFeatureTypeRepository.update(entity))
        return if (result != null) {
            toRelationFeatureType(result)
        } else {
            null
        }
    }

    /**
     * This first syncDeletedTypes call sits outside any try, so its exceptions leave sync;
     * pushLocalTypes then repeats it. Pull errors are ignored.
     */
    suspend fun sync() {
        syncDeletedTypes()
        try {
            pushLocalTypes()
        } catch (e: Exception) {
            return
        }
        try {
            pullTypes()
        } catch (e: Exception) {
            // A failed pull is ignored
        }

    }
}
