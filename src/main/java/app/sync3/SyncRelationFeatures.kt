/*
 * Applies relation features received from the server to RelationFeatureRepository, matching them
 * by uuid and comparing editTimestamp. updateNewerRelations only clears upload flags.
 * syncAndUpdateTwoSided saves the received rows and then recomputes isTwoSided over every local
 * relation, deleted ones included.
 */
package app.sync3

import com.qualeren.data.storage.entity.RelationFeatureEntity

class SyncRelationFeatures(
    private val relations: ArrayList<RelationFeatureEntity>,
    private val repository: RelationFeatureRepository
) {
    //Снять флаг загрузки с локальных признаков, которые не новее полученных
    suspend fun updateNewerRelations() {
        for (relation in relations) {
            val entity = repository.getByUuid(relation.uuid)

            if (entity != null && relation.editTimestamp >= entity.editTimestamp) {
                entity.needToUpload = false
                repository.box.put(entity)
            }
        }
    }

    //Сохранение полученных от сервера признаков и обновление двусторонних связей
    suspend fun syncAndUpdateTwoSided() {
        for (entity in relations) {
            val item = repository.getByUuid(entity.uuid)
            if (item != null) {
                // A strictly newer local copy wins. On a tie, the received one replaces it.
                if (item.editTimestamp > entity.editTimestamp) {
                    continue
                }
                entity.id = item.id
            }

            entity.needToUpload = false

            // Linking runs before put, so the saved row includes whatever linkRelation sets on it.
            RelationFeatureRepository.linkRelation(repository, entity)
            repository.box.put(entity)
        }
        repository.logExecutionTime("updateTwoSidedStatuses()") {
            val localRelations = repository.getAll(true)
            for (local in localRelations) {
                val remote = repository.getByUuidAndSourceUuid(local.destinationUuid, local.sourceUuid)
                if (remote != null) {
                    // When the lookup finds nothing, isTwoSided keeps its old value, but the row
                    // is still written.
                    local.isTwoSided = remote.relationFeatureTypeUuid == local.relationFeatureTypeUuid
                }
                repository.box.put(local)
            }
        }
    }
}
