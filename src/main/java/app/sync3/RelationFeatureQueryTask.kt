/*
 * Looks up relation features by a string chosen by caseIndex: the first feature by sourceId, the
 * non-deleted features by destinationUuid, or every feature whose sourceUuid equals featureId.
 */
package app.sync3

import io.objectbox.query.QueryBuilder

import com.qualeren.data.storage.entity.RelationFeatureEntity
import com.qualeren.data.storage.entity.RelationFeatureEntity_
import io.objectbox.Box

class RelationFeatureQueryTask(
    val caseIndex: Int,
    val box: RelationFeatureRepository,
    val featureId: String
) {
    suspend operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val feature = (box.box as Box<RelationFeatureEntity>).query().apply {
                    // Matching ignores case, and findFirst returns null when nothing matches.
                    equal(RelationFeatureEntity_.sourceId, featureId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                }.build().use {
                    it.findFirst()
                }
                return feature
            }

            1 -> {
                val list = (box.box as Box<RelationFeatureEntity>).query().apply {
                    equal(RelationFeatureEntity_.destinationUuid, featureId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    equal(RelationFeatureEntity_.isDeleted, false)
                }.build().use {
                    it.find()
                }
                return list
            }

            else -> {
                // Unlike the other branches, this loads every feature and compares sourceUuid in
                // memory with ==, so case must match exactly and deleted features are kept.
                val filtered = (box.box as Box<RelationFeatureEntity>).query().build().use { it.find() }.filter {
                    it.sourceUuid == featureId
                }
                return filtered
            }
        }
    }
}
