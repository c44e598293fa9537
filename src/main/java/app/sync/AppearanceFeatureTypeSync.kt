package app.sync

import app.prefs.AppPreferences
import app.sync3.AppearanceFeatureQuery
import app.sync3.AppearanceFeatureRepository
import app.sync3.AppearanceFeatureTypeRepository
import app.sync3.StaleEntityClearer
import app.util.AppUtils
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.toAppearanceFeatureEntity
import com.qualeren.data.network.model.toAppearanceFeatureTypePostModel
import com.qualeren.data.storage.entity.AppearanceFeatureTypeMapper

/**
 * Sincronización de tipos de características de apariencia con la nube
 */
class AppearanceFeatureTypeSync(
    val typeRepository: AppearanceFeatureTypeRepository,
    private val featureRepository: AppearanceFeatureRepository,
    private val preferences: AppPreferences,
    private val api: AuthApi
) {

    /**
     * Valida que haya sesión activa
     */
    suspend fun validateSession() {
        try {
            // A seeding failure is swallowed so the sync can still go on.
            with(AuthApi) { api.seedCommonEntities() }
        } catch (_: Exception) {
            // Si falla el seed, continuamos
        }
    }

    /**
     * Elimina un tipo de característica en la nube por su UUID
     */
    suspend fun deleteRemoteType(uuid: String) {
        val type = typeRepository.getByUuid(uuid) ?: return
        val uuid = type.uuid
        
        val response = api.deleteAppearanceFeaturesType(uuid)
        when (response.code()) {
            // 404 is handled like 204 because the remote copy is already gone. Any other code
            // keeps the local row, so deleteMarkedTypes retries it later.
            204, 404 -> {
                // 204: Eliminado -> purgar
                // 404: Ya no existe -> purgar
                typeRepository.hardDelete(uuid)
            }
            else -> {
                // 429, 500, etc: Mantener para reintento
            }
        }
    }

    /**
     * Procesa tipos de características pendientes de eliminación (marcados)
     * Solo elimina tipos que tienen isSystem = false O que están marcados explícitamente para sincronizar.
     */
    suspend fun deleteMarkedTypes() {
        // System types are skipped unless they are flagged with needSyncDeletedStatus.
        val deleted = typeRepository.getDeleted().filter {
            // Solo sincronizar si no es del sistema O si está marcado para sincronizar
            !it.system || it.needSyncDeletedStatus
        }
        deleted.forEach {
            // A failure on one type does not stop the rest of the batch.
            try {
                deleteRemoteType(it.uuid)
            } catch (_: Exception) {
                // Mantener para siguiente intento
            }
        }
    }

    /**
     * Sincroniza todos los tipos desde la nube (download)
     */
    suspend fun syncAppearanceFeatureTypes() {
        validateSession()
        // Marca de tiempo actual menos 5 minutos
        val currentTime = AppUtils.getNtpTimeMillis() - 300000

        // Última sincronización registrada
        val lastSyncTimestamp = preferences.preferences.longPref("LAST_SYNC_APPEARANCE_TYPE").get() as Long

        var offset = 0L
        val limit = 50L
        while (true) {
            // Descarga del servidor
            val results = api.getAppearanceFeaturesType(lastSyncTimestamp, lastSyncTimestamp == 0L, offset, limit).results

            // Guardar/actualizar locales
            val entities = results
                .filter { it.deletedAt == null }
                .map { remote -> remote.toAppearanceFeatureEntity() }
            typeRepository.updateFromRemote(entities)

            // Borrar explícitamente los que ahora vienen marcados como eliminados
            val deletedUuids = results
                .filter { it.deletedAt != null }
                .map { it.uuid }
            deletedUuids.forEach { uuid ->
                typeRepository.hardDelete(uuid)
            }

            // A page shorter than the limit ends the loop. For 120 items, pages of 50, 50 and 20
            // are read at offsets 0, 50 and 100. For exactly 100 items, a third, empty page is
            // requested.
            if (results.size < limit) {
                // The saved mark is NTP time minus 300000 ms (5 minutes), taken before paging
                // starts. At 1,000,000 ms it stores 700,000, so changes made during or just before
                // the download are fetched again on the next run.
                preferences.preferences.longPref("LAST_SYNC_APPEARANCE_TYPE").set(currentTime)
                return
            }
            offset += limit
        }
    }
    /**
     * Sincroniza los tipos de caracteristicas asociadas
     */
    suspend fun syncAppearanceFeatures() {

        // Descarga #features
        var offset = 0L
        val limit = 50L
        do {
            val response = api.getAppearanceFeaturesType(null, null, offset, limit)
            val remoteList = response.results.filter { it.type > 0 }

            // An empty first page ends the method with no local changes.
            if (offset == 0L && response.results.isEmpty()) {
                return
            }

            for (remote in remoteList) {
                if (remote.type == 0L) {
                    continue
                }
                val localEntity = typeRepository.getByType(remote.type) ?: continue

                // The same type value with a different UUID means the remote type replaces the
                // local one. Features are moved to the remote UUID and flagged for upload before
                // the old type is deleted, so none is left pointing at a removed type.
                if (remote.uuid != localEntity.uuid) {
                    typeRepository.updateFromRemoteItem(remote.toAppearanceFeatureEntity())
                    val entityAppearanceFeatures = AppearanceFeatureQuery(featureRepository, localEntity.uuid).findAllByTypeUuid()

                    entityAppearanceFeatures.forEach { toUpdate ->
                        toUpdate.appearanceFeatureTypeUuid = remote.uuid
                        toUpdate.type.target = typeRepository.getByUuid(remote.uuid)
                        toUpdate.needToUpload = true
                        featureRepository.update(toUpdate)
                    }
                    typeRepository.hardDeleteFix(localEntity.uuid)
                }
            }
            offset += limit
        } while (response.results.size >= limit)

    }
    /**
     * Sube tipos locales a la nube (upload)
     * Procesa tipos por lotes y actualiza su estado tras la confirmación del servidor
     */
    suspend fun uploadLocalTypes() {
        // Type reconciliation and marked deletions run before any upload.
        syncAppearanceFeatures()
        deleteMarkedTypes()
        val pageSize = 50L
        var since = 0L
        
        while (true) {
            // Fetch batch of local types
            val entities = typeRepository.getPagedNotUploaded(since, pageSize)

            val localTypes = entities.map { it.toAppearanceFeatureTypePostModel() }

            if (localTypes.isEmpty()) break

            val response = api.uploadAppearanceFeaturesType(localTypes)
            // On a failed response the batch stays unmarked, but since still advances to the next
            // page.
            val remoteTypes = if (response.isSuccessful) response.body() else null
            // Update status of successfully uploaded items as a batch
            remoteTypes?.let {
                val listToUpdate = it
                    .filter { dto -> dto.deletedAt == null }
                    .map { dto -> dto.toAppearanceFeatureEntity() }
                typeRepository.logExecutionTime("markEntitiesUploaded(items: ${listToUpdate.size})") {
                    StaleEntityClearer.clearAppearanceFeatureTypes(ArrayList(listToUpdate), typeRepository)
                }
                val uuidsToDelete = it
                    .filter { dto -> dto.deletedAt != null }
                    .map { dto -> dto.uuid }
                // Types the server returns as deleted are purged locally instead of being marked
                // uploaded.
                uuidsToDelete.forEach { uuid -> typeRepository.hardDelete(uuid) }
            }

            if (remoteTypes == null) since += pageSize
        }
    }

    /**
     * Sincronización  de tipos de caracteristicas
     * Método principal para sincronización manual
     */
    suspend fun syncAll() {
        deleteMarkedTypes()
        // A failed upload ends the sync before the download. A failed download is ignored.
        try {
            uploadLocalTypes()
        } catch (_: Exception) {
            return
        }
        try {
            syncAppearanceFeatureTypes()
        } catch (_: Exception) {
            // Continuar con las demás operaciones aunque falle la de descarga
        }
    }

    /**
     * Obtiene un tipo por su valor
     */
    suspend fun getTypeByName(name: String) =
        typeRepository.getByName(name)?.let{ AppearanceFeatureTypeMapper.toAppearanceFeatureType(it) }

    /**
     * Obtiene un tipo de caracteristica por su type
     */
    suspend fun getTypeByType(type: Long) =
        typeRepository.getByType(type)?.let{ AppearanceFeatureTypeMapper.toAppearanceFeatureType(it)}

    /**
     * Cuenta características que pertenecen al grupo (a deleted one, kept until the sync, is not
     * counted).
     */
    suspend fun countFeaturesOfType(type: Long): Int {
        return featureRepository.getAllByTypeId(type).count { !it.isDeleted }
    }

}
