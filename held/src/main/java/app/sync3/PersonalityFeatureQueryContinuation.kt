/*
 * Extension functions on PersonalityFeatureRepository that read, page and remove
 * PersonalityFeatureEntity records through its box. Each lookup builds a query and runs it inside
 * use, so the query is closed once its results are read.
 */
package app.sync3

import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import com.qualeren.data.storage.entity.PersonalityFeatureEntity_
import condition.CombinedCondition
import condition.PropertyCondition

/**
 * Returns the first entity whose id matches, or null; unlike the typeId lookup, this does not skip
 * entities flagged as deleted.
 */
fun PersonalityFeatureRepository.findPersonalityFeatureById(id: Long): PersonalityFeatureEntity? {
    return box.query().apply { equal(PersonalityFeatureEntity_.id, id) }.build().use { query ->
        query.findFirst() as PersonalityFeatureEntity?
    }
}

fun PersonalityFeatureRepository.findPersonalityFeaturesByTypeId(typeId: Long): List<PersonalityFeatureEntity> {
    val query =
        box.query().apply { equal(PersonalityFeatureEntity_.typeId, typeId) }.build()
    // Deleted entities are dropped in memory after the query runs, so the list can be shorter than
    // the number of matches.
    return query.use { queryObj -> queryObj.find() }.filter { !it.isDeleted() }
}

fun PersonalityFeatureRepository.loadPendingPersonalityFeatures(
    offset: Long
): List<PersonalityFeatureEntity> {
    val isDeletedColumn = PersonalityFeatureEntity_.isDeleted
    val needToUploadColumn = PersonalityFeatureEntity_.needToUpload
    val entities = box.queryWhere(
        CombinedCondition(
            CombinedCondition(isDeletedColumn.equalTo(false), PropertyCondition(isDeletedColumn), 1),
            CombinedCondition(needToUploadColumn.equalTo(true), PropertyCondition(needToUploadColumn), 1),
            0
        )
    ).build().use { query ->
        // Pages of at most 50 entities starting at the given offset
        query.find(offset, 50L)
    }
    // Related entities are attached to each page entry before returning; for example, offset 100
    // yields at most the 101st to 150th matches.
    entities.forEach { attachRelatedEntities(it) }
    return entities
}

fun PersonalityFeatureRepository.deletePersonalityFeature(id: Long) {
    // Removes the stored entity outright instead of flagging it as deleted.
    box.remove(id)
}
