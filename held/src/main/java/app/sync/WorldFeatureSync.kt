package app.sync

import app.prefs.AppPreferences
import app.util.AppUtils
import app.world2.WorldFeatureRepository
import app.world2.WorldRepository
import bg.SessionStore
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
    private val worldFeatureRepository: WorldFeatureRepository,
    private val worldRepository: WorldRepository,
    private val preferences: AppPreferences,
    private val api: AuthApi
) : SessionStore {

    suspend fun saveWorldFeature(worldFeature: WorldFeature): WorldFeature? {
        val world = worldRepository.logExecutionTime15("get(id: ${worldFeature.getWorldId()})") {
            worldRepository.get(worldFeature.getWorldId())
        }
        // This throws if no world exists for the feature's world id.
        worldFeature.setWorldUuid(world!!.getUuid())

        return worldFeatureRepository.add5(
            WorldFeatureMapper.toWorldFeatureEntity(worldFeature)
        )?.let(WorldFeatureMapper::toWorldFeature)
    }

    suspend fun deleteRemoteFeatures() {
        val featuresToDelete = worldFeatureRepository.getDeleted11()

        for (feature in featuresToDelete) deleteRemoteFeature(feature.getUuid())
    }

    suspend fun deleteRemoteFeature(uuid: String) {
        val feature = worldFeatureRepository.getByUuid(uuid) ?: return

        val result = api.deleteWorldFeatures(feature.getUuid())

        // Мы удаляем не только тогда, когда успешно удалили, но еще и когда на сервере не нашли элемент по идентификатору
        if (result.code() == 204 || result.code() == 404)
            worldFeatureRepository.hardDeleteById(feature.getId())
    }

    suspend fun deleteFeature(id: Long) {
        val feature = worldFeatureRepository.getById(id) ?: return

        val domainFeature = WorldFeatureMapper.toWorldFeature(feature)
        
        // Для кастомной фичи мы делаем полное удаление
        if (domainFeature.getType() == WorldFeatureType.CUSTOM) {
            worldFeatureRepository.logExecutionTime16("delete(id: $id)") {
                worldFeatureRepository.delete(id)
            }
        } else {
            // Для дефолтных фич мы только скрываем

            val updatedFeature = WorldFeatureMapper.toWorldFeatureEntity(domainFeature)

            // Default features stay stored but hidden. Only CUSTOM features are actually deleted.
            updatedFeature.markHidden()

            worldFeatureRepository.update11(updatedFeature)
        }
    }

    suspend fun pullWorldFeatures() {
        // The saved sync time is set 5 minutes before the current NTP time, so the next pull
        // overlaps the previous window. It is stored only after every page is processed, so an
        // exception leaves the old value in place.
        val now = AppUtils.getNtpTimeMillis() - (5 * 60 * 1000)
        val lastSync = preferences.preferences["LAST_SYNC_WORLD_FEATURES"].get()
        var page = 0L
        // A stored value of 0 means no sync has run yet, so the server is asked for the full set.
        val isFull = lastSync == 0L

        // Качаем только удалённые или изменённые фичи
        while (true) {
            // Pages hold 50 items, so page 2 requests offset 100 with limit 50.
            val response = api.getWorldFeatures(lastSync, isFull, page * 50, 50).getResults()

            // Загружаем на устройство те объекты, которые были изменены (не удалены)
            worldFeatureRepository.updateFromRemote15(response.filter { it.getDeletedAt() == null }.map(::toWorldFeatureEntity))

            // Удаляем с устройства те объекты, которые были удалены на сервере
            response.filter { it.getDeletedAt() != null }.forEach { worldFeatureRepository.hardDeleteByUuid(it.getUuid()) }

            // Only a short page ends the loop. A last page of exactly 50 items costs one more
            // request, which comes back empty.
            if (response.size < 50)
                break
            page++
        }

        // Обновляем время последней синхронизации
        preferences.preferences["LAST_SYNC_WORLD_FEATURES"].saveValueSuspend(now)
    }

    /**
     * The body is returned only on success. A 404 that names a missing WorldModel uuid flags that
     * world for re-upload. Every path except success returns null, including parse errors, so the
     * caller marks nothing as uploaded.
     */
    suspend fun handleNotFoundResponse(result: Response<List<WorldFeatureResponseModel>>): List<WorldFeatureResponseModel>? {
        return try {
            if (result.isSuccessful) {
                result.body()
            } else {
                if (result.code() != 404)
                    return null

                val errorBodyString = result.errorBody()?.string()

                val jsonObject = JSONObject(errorBodyString)

                // Use regular expressions to extract uuid and reason values
                val uuidRegex = Regex("uuid=([a-f0-9\\-]+)")
                val reasonRegex = Regex("\"reason\":\"([\\w]+)")

                val uuidMatch = uuidRegex.find(jsonObject.toString())
                val reasonMatch = reasonRegex.find(jsonObject.toString())

                val uuid = uuidMatch?.groups?.get(1)?.value
                val reason = reasonMatch?.groups?.get(1)?.value

                if (uuid == null) return null

                // Only 404s about a missing world are acted on. Any other reason is ignored.
                if (reason != "WorldModel") return null

                val world = worldRepository.logExecutionTime15("getByUid(uuid:$uuid)") {
                    worldRepository.getByUid(uuid)
                }

                // Нашли пропащий мир - значит восстанавливаем его эти структуры
                world?.setNeedToUpload(true)
                worldRepository.updateEntity(world)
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
            .getAllDefault2(worldId)
            .map(WorldFeatureMapper::toWorldFeature)
    }

    suspend fun getFeature(
        id: Long
    ): WorldFeature? {
        return worldFeatureRepository.getById(id)?.let(WorldFeatureMapper::toWorldFeature)
    }

    suspend fun getFeaturesForWorld(
        worldId: Long
    ): List<WorldFeature> {
        return worldFeatureRepository.getAll6(worldId).map(WorldFeatureMapper::toWorldFeature)
    }

    suspend fun hasCustomFeatures(): Boolean {
        val features = worldFeatureRepository.logExecutionTime16("getAll(includeDeleted: false)") {
            worldFeatureRepository.getAll(false)
        }

        return features.any { !it.getIsDeleted() && WorldFeatureType.getOrNull(it.getType()) == WorldFeatureType.CUSTOM }
    }

    suspend fun syncAll() {
        // Физически удаляем все фичи, которые помечены как удалённые
        deleteRemoteFeatures()

        // Обновляем все фичи, которые ещё нужно загрузить
        try {
            // Upload failures are swallowed so that the pull still runs.
            uploadPendingFeatures()
        }
        catch (_: Exception) {}

        // Обновляем фичи которые обновились в сети
        try {
            pullWorldFeatures()
        }
        catch (_: Exception) {}
    }

    suspend fun saveFeatures(features: List<WorldFeature>) {
        for (feature in features) {
            val existingFeature = worldFeatureRepository.getById(feature.getId())

            // A feature is written only when it is new or its hidden flag changed. Differences in
            // other fields are not saved here.
            if (existingFeature == null || feature.isHidden() != existingFeature.getIsHidden()) {
                val domainFeature = WorldFeatureMapper.toWorldFeatureEntity(feature)
                worldFeatureRepository.update11(domainFeature)
            }
        }
    }

    /**
     * Updates the worldUuid of every stored feature from its world.
     */
    suspend fun updateWorldUuids() {
        val features = worldFeatureRepository.logExecutionTime16("getAll(includeDeleted: true)") {
            worldFeatureRepository.getAll(true)
        }
        
        for (feature in features) {
            try {
                val world = feature.world.getTarget()
                // Features whose world cannot be resolved keep their previous worldUuid.
                if (world != null) {
                    feature.setWorldUuid(world.getUuid())
                    worldFeatureRepository.update11(feature)
                }
            } catch (e: Exception) {
                // Skip features that cannot be updated
            }
        }
    }

    suspend fun updateFeature(feature: WorldFeature): WorldFeature? {
        // The NTP edit time is set before mapping, so the stored entity carries it.
        feature.setEditTimestamp(AppUtils.getNtpTimeMillis())

        val featureEntity = WorldFeatureMapper.toWorldFeatureEntity(feature)

        val updatedFeatureEntity = worldFeatureRepository.update11(featureEntity) ?: return null

        return WorldFeatureMapper.toWorldFeature(updatedFeatureEntity)
    }

    suspend fun uploadPendingFeatures() {
        // Сначала удаляем фичи, которые были удалены на локалке
        deleteRemoteFeatures()

        var offset = 0L

        while (true) {
            val allEntities = worldFeatureRepository.getPagedNotUploaded15(offset, 50)

            // The loop ends only when the repository returns an empty page.
            if (allEntities.isEmpty()) break

            // A feature is skipped while its world still needs uploading or has no world attached,
            // because null is not equal to false.
            val entities = allEntities.filter { it.world.getTarget()?.getNeedToUpload() == false }

            val models = entities.map(::toWorldFeatureModel)

            if (models.isNotEmpty()) {
                val result = api.uploadWorldFeatures(models)

                val uploadedModels = handleNotFoundResponse(result)

                if (uploadedModels != null) {
                    val uploaded = uploadedModels
                        .filter { it.getDeletedAt() == null }
                        .map { toWorldFeatureEntity(it) }

                    worldFeatureRepository.logExecutionTime16("markEntitiesUploaded(items: ${uploaded.size})") {
                        worldFeatureRepository.markEntitiesUploaded(uploaded)
                    }

                    uploadedModels
                        .filter { (it.getDeletedAt() != null) }
                        .forEach { worldFeatureRepository.hardDeleteByUuid(it.getUuid()) }
                }
            }

            offset += 50
        }
    }
}
