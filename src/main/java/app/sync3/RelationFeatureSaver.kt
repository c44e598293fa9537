/*
 * Saves relation features marked for upload after linking them through
 * RelationFeatureRepository.linkRelation, then returns each entity reread by the id that put
 * returned.
 */
package app.sync3

import app.util.AppUtils
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.RelationFeatureEntity
import io.objectbox.Box

class RelationFeatureSaver (private val repository: RelationFeatureRepository) {
    suspend fun saveAndReload(entity: RelationFeatureEntity): RelationFeatureEntity? {
        entity.needToUpload = true
        RelationFeatureRepository.linkRelation(repository, entity)
        val id = (repository.box as Box).put(entity)
        return repository.getById(id)
    }

    suspend fun saveWithUuids(entity: RelationFeatureEntity): RelationFeatureEntity? {
        val box = repository.box as Box
        // Attaching lets the source and destination relations load their targets. Both targets
        // must be characters, because a missing target fails the cast.
        box.attach(entity)
        entity.sourceUuid = (entity.source.target as CharacterEntity).uuid
        entity.destinationUuid = (entity.destination.target as CharacterEntity).uuid
        // Only this path stamps editTimestamp.
        entity.editTimestamp = AppUtils.getNtpTimeMillis()
        entity.needToUpload = true
        RelationFeatureRepository.linkRelation(repository, entity)
        val id = box.put(entity)
        return repository.getById(id)
    }
}
