package app.world2

import com.qualeren.data.storage.entity.WorldFeatureSectionEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity_
import et.DataRepository
import io.objectbox.kotlin.query

suspend fun allOrderedSections(repository: DataRepository<WorldFeatureSectionEntity>): List<WorldFeatureSectionEntity> {
    val list = repository.store.query {
        // No IS_DELETED or feature filter: deleted sections of every feature are included.
        order(WorldFeatureSectionEntity_.ORDER)
    }.use { it.find() }
    // Builds a new list holding the same elements.
    return list.map { it }
}

suspend fun deletedSections(repository: DataRepository<WorldFeatureSectionEntity>): List<WorldFeatureSectionEntity> =
    repository.store.query {
        equal(WorldFeatureSectionEntity_.IS_DELETED, true)
        order(WorldFeatureSectionEntity_.ORDER)
    }.use { it.find() }
