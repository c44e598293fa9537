/*
 * Keeps locally stored world features in step with the server and gives the app read and write
 * access to them. Local edits go through the repository, and WorldFeatureMapper maps them between
 * domain and entity forms. syncAll pushes local deletions, uploads pending rows in batches of 50,
 * then pulls server changes made since a saved timestamp. A 404 upload response that names a world
 * sets that world's needToUpload flag, and features of any world with that flag set are left out
 * of uploads. The pull timestamp is kept in preferences under one key and is saved only after
 * every page has been read.
 */
package app.sync

import app.prefs.AppPreferences
import app.util.AppUtils
import app.world2.WorldFeatureRepository
import app.world2.WorldRepository
import app.world2.syncFeatures
import app.world2.syncFeatureUpdates
import store.SessionStore
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.WorldFeatureResponseModel
import com.qualeren.data.network.model.toWorldFeatureEntity
import com.qualeren.data.network.model.toWorldFeatureModel
import com.qualeren.data.storage.entity.WorldFeatureMapper
import com.qualeren.domain.model.enums.world.WorldFeatureType
import com.qualeren.domain.model.world.WorldFeature
import org.json.JSONObject
import retrofit2.Response

class WorldFeatureSync(
    val worldFeatureRepository: WorldFeatureRepository,
    private val worldRepository: WorldRepository,
    private val preferences: AppPreferences,
    private val api: AuthApi
) : SessionStore {

    /**
     * Looks up the feature's world by worldId to copy its uuid onto the feature before saving. A
     * missing world makes the non-null assertion throw, so nothing is added. The result is
     * re-mapped from the stored entity.
     */
    suspend fun saveWorldFeature(worldFeature: WorldFeature): WorldFeature? {
        val world = worldRepository.logExecutionTime("get(id: ${worldFeature.worldId})") {
            worldRepository.get(worldFeature.worldId)
        }
        worldFeature.worldUuid = world!!.uuid

        return WorldFeatureMapper.toWorldFeatureEntity(worldFeature)
            .also { worldFeatureRepository.add(it) }.let(WorldFeatureMapper::toWorldFeature)
    }

    suspend fun deleteRemoteFeatures() {
        val featuresToDelete = worldFeatureRepository.getDeleted()

        for (feature in featuresToDelete) deleteRemoteFeature(feature.uuid)
    }

    /**
     * Rereads the row by uuid and returns if it is gone. Any status other than 204 or 404 keeps
     * the row, so the next deleteRemoteFeatures call tries it again.
     */
    suspend fun deleteRemoteFeature(uuid: String) {
        val feature = worldFeatureRepository.getByUuid(uuid) ?: return

        val result = api.deleteWorldFeatures(feature.uuid)

        // Мы удаляем не только тогда, когда успешно удалили, но еще и когда на сервере не нашли элемент по идентификатору
        if (result.code() == 204 || result.code() == 404)
            worldFeatureRepository.hardDelete(feature.id)
    }

    /**
     * Returns quietly for an unknown id. Only CUSTOM features go to repository delete. Every other
     * type stays stored and is marked hidden through an entity rebuilt from the domain model.
     */
    suspend fun deleteFeature(id: Long) {
        val feature = worldFeatureRepository.get(id) ?: return

        val domainFeature = WorldFeatureMapper.toWorldFeature(feature)
        
        // Для кастомной фичи мы делаем полное удаление
        if (domainFeature.type == WorldFeatureType.CUSTOM) {
            worldFeatureRepository.logExecutionTime("delete(id: $id)") {
                worldFeatureRepository.delete(id)
            }
        } else {
            // Для дефолтных фич мы только скрываем

            val updatedFeature = WorldFeatureMapper.toWorldFeatureEntity(domainFeature)

            updatedFeature.markHidden()

            worldFeatureRepository.update(updatedFeature)
        }
    }

    suspend fun pullWorldFeatures() {
        // Saved as the next sync mark at the end. It is set 300 000 ms before the current NTP
        // time, so the next pull's window begins five minutes before this pull started.
        val now = AppUtils.getNtpTimeMillis() - (5 * 60 * 1000)
        val lastSync = preferences.preferences.longPref("LAST_SYNC_WORLD_FEATURES").get() as Long
        var page = 0L
        // A stored mark of 0 requests the full set instead of only changes.
        val isFull = lastSync == 0L

        // Качаем только удалённые или изменённые фичи
        while (true) {
            // Pages hold 50 rows, so page 2 asks for offset 100. A final page of exactly 50 rows
            // costs one more request, which comes back short and ends the loop. If any page
            // throws, the mark is not saved and the same window is fetched again next time.
            val response = api.getWorldFeatures(lastSync, isFull, page * 50, 50).results

            // Загружаем на устройство те объекты, которые были изменены (не удалены)
            worldFeatureRepository.syncFeatureUpdates(ArrayList(response.filter { it.deletedAt == null }.map { it.toWorldFeatureEntity() }))

            // Удаляем с устройства те объекты, которые были удалены на сервере
            response.filter { it.deletedAt != null }.forEach { worldFeatureRepository.hardDeleteByUuid(it.uuid) }

            if (response.size < 50)
                break
            page++
        }

        // Обновляем время последней синхронизации
        preferences.preferences.longPref("LAST_SYNC_WORLD_FEATURES").saveValue(now)
    }

    /**
     * Returns the body only on success. Null is returned for any other status, for a 404 whose
     * error body cannot be parsed or lacks a uuid, and for a reason other than WorldModel. A
     * handled 404 also returns null, after the named world, if stored, is set to needToUpload and
     * updated. Callers therefore treat null as nothing uploaded.
     */
    suspend fun handleNotFoundResponse(result: Response<List<WorldFeatureResponseModel>>): List<WorldFeatureResponseModel>? {
        return try {
            if (result.isSuccessful) {
                result.body()
            } else {
                if (result.code() != 404)
                    return null

                val errorBodyString = result.errorBody()?.string()

                // A null or non-JSON error body throws here and ends in the catch below with null.
                val jsonObject = JSONObject(errorBodyString)

                // Use regular expressions to extract uuid and reason values
                val uuidRegex = Regex("uuid=([a-f0-9\\-]+)")
                // Both patterns run on the compact JSONObject text, where keys and values carry no
                // spaces around the colon.
                val reasonRegex = Regex("\"reason\":\"([\\w]+)")

                val uuidMatch = uuidRegex.find(jsonObject.toString())
                val reasonMatch = reasonRegex.find(jsonObject.toString())

                val uuid = uuidMatch?.groups?.get(1)?.value
                val reason = reasonMatch?.groups?.get(1)?.value

                if (uuid == null) return null

                if (reason != "WorldModel") return null

                // Setting needToUpload on this world makes uploadPendingFeatures filter out its
                // features while the flag stays true.
                val world = worldRepository.logExecutionTime("getByUuid(uuid:$uuid)") {
                    worldRepository.getByUuid(uuid)
                }

                // Нашли пропащий мир - значит восстанавливаем его эти структуры
                world?.needToUpload = true
                world?.let { worldRepository.update(it) }
                null
            }
        } catch (ex: Exception) {
            null
        }
    }

    suspend fun getFeaturesByWorldId(
        worldId: Long
    ): List<WorldFeature> {
        return worldFeatureRepository
            .getAllDefault(worldId)
            .map(WorldFeatureMapper::toWorldFeature)
    }

    suspend fun getFeature(
        id: Long
    ): WorldFeature? {
        return worldFeatureRepository.get(id)?.let(WorldFeatureMapper::toWorldFeature)
    }

    suspend fun getFeaturesForWorld(
        worldId: Long
    ): List<WorldFeature> {
        return worldFeatureRepository.getAll(worldId).map(WorldFeatureMapper::toWorldFeature)
    }

    /**
     * Reads every row, deleted ones included, and checks the flags in memory. A type code that
     * getOrNull does not know counts as not custom.
     */
    suspend fun hasCustomFeatures(): Boolean {
        val features = worldFeatureRepository.logExecutionTime("getAll(includeDeleted: false)") {
            worldFeatureRepository.box.all
        }

        return features.any { !it.isDeleted && WorldFeatureType.getOrNull(it.type.toLong()) == WorldFeatureType.CUSTOM }
    }

    /**
     * deleteRemoteFeatures runs outside any try, so its failure stops the whole sync. Upload and
     * pull each swallow their own exceptions, so a failed upload still lets the pull run.
     * uploadPendingFeatures starts with the same deletion pass again.
     */
    suspend fun syncAll() {
        // Физически удаляем все фичи, которые помечены как удалённые
        deleteRemoteFeatures()

        // Обновляем все фичи, которые ещё нужно загрузить
        try {
            uploadPendingFeatures()
        }
        catch (_: Exception) {}

        // Обновляем фичи которые обновились в сети
        try {
            pullWorldFeatures()
        }
        catch (_: Exception) {}
    }

    /**
     * Writes a feature only when no row has its id or when its isHidden flag differs from the
     * stored one. Other changed fields of an existing row are not saved here.
     */
    suspend fun saveFeatures(features: List<WorldFeature>) {
        for (feature in features) {
            val existingFeature = worldFeatureRepository.get(feature.id)

            if (existingFeature == null || feature.isHidden != existingFeature.isHidden) {
                val domainFeature = WorldFeatureMapper.toWorldFeatureEntity(feature)
                worldFeatureRepository.update(domainFeature)
            }
        }
    }

    /**
     * Updates the worldUuid of every stored feature from its world.
     */
    suspend fun updateWorldUuids() {
        val features = worldFeatureRepository.logExecutionTime("getAll(includeDeleted: true)") {
            worldFeatureRepository.box.all
        }
        
        for (feature in features) {
            // The try wraps each feature separately, so one failing row does not stop the rest.
            try {
                val world = feature.world.target
                if (world != null) {
                    feature.worldUuid = world.uuid
                    worldFeatureRepository.update(feature)
                }
            } catch (e: Exception) {
                // Skip features that cannot be updated
            }
        }
    }

    suspend fun updateFeature(feature: WorldFeature): WorldFeature? {
        // Stamped before mapping, so the stored entity and the returned model both carry the new
        // edit time.
        feature.editTimestamp = AppUtils.getNtpTimeMillis()

        val featureEntity = WorldFeatureMapper.toWorldFeatureEntity(feature)

        worldFeatureRepository.update(featureEntity)

        return WorldFeatureMapper.toWorldFeature(featureEntity)
    }

    suspend fun uploadPendingFeatures() {
        // Сначала удаляем фичи, которые были удалены на локалке
        deleteRemoteFeatures()

        var offset = 0L

        while (true) {
            val allEntities = worldFeatureRepository.getPagedNotUploaded(offset, 50)

            if (allEntities.isEmpty()) break

            // Rows whose world is missing or has needToUpload true are left out, yet they stay in
            // the not-uploaded set.
            val entities = allEntities.filter { it.world.target?.needToUpload == false }

            val models = entities.map { it.toWorldFeatureModel() }

            if (models.isNotEmpty()) {
                val result = api.uploadWorldFeatures(models)

                // A null result, from a failed call or any handled 404, leaves this page's rows
                // pending. The offset still moves on by 50, so those rows wait for a later run.
                val uploadedModels = handleNotFoundResponse(result)

                if (uploadedModels != null) {
                    val uploaded = uploadedModels
                        .filter { it.deletedAt == null }
                        .map { it.toWorldFeatureEntity() }

                    worldFeatureRepository.logExecutionTime("markEntitiesUploaded(items: ${uploaded.size})") {
                        worldFeatureRepository.syncFeatures(ArrayList(uploaded))
                    }

                    uploadedModels
                        .filter { (it.deletedAt != null) }
                        .forEach { worldFeatureRepository.hardDeleteByUuid(it.uuid) }
                    // Those taken back leave the not-uploaded query: the next page starts that many rows sooner.
                    offset -= uploadedModels.size
                }
            }

            // Example: 50 rows are read at offset 0, 30 are sent and 30 come back, giving 0 - 30 +
            // 50 = 20, which matches the 20 rows that stay pending. The loop ends only on an empty
            // page.
            offset += 50
        }
    }
}
