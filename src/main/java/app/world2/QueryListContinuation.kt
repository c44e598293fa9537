/*
 * Reads sections from the box, sorted by ascending order: either all of them, including deleted
 * ones, or only those marked deleted.
 */
package app.world2

import com.qualeren.data.storage.entity.WorldFeatureSectionEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity_
import app.data.DataRepository
import io.objectbox.kotlin.query

suspend fun allOrderedSections(repository: DataRepository<WorldFeatureSectionEntity>): List<WorldFeatureSectionEntity> {
    val list = repository.box.query {
        order(WorldFeatureSectionEntity_.order)
    }.use { it.find() }
    // map builds a new list holding the same entity objects.
    return list.map { it }
}

suspend fun deletedSections(repository: DataRepository<WorldFeatureSectionEntity>): List<WorldFeatureSectionEntity> =
    repository.box.query {
        equal(WorldFeatureSectionEntity_.isDeleted, true)
        order(WorldFeatureSectionEntity_.order)
    }.use { it.find() }
