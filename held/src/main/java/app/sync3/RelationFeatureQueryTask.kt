package app.sync3

import com.qualeren.data.storage.entity.RelationFeatureEntity
import com.qualeren.data.storage.entity.RelationFeatureEntityMeta
import io.objectbox.Box

/**
 * caseIndex 0 and 1 match featureId against source id and destination uuid in the query. Other
 * values load every feature and compare sourceUuid in memory, case-sensitively.
 */
class RelationFeatureQueryTask(
    val caseIndex: Int,
    val store: RelationFeatureRepository,
    val featureId: String
) {
    suspend operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val feature = (store.d as Box<RelationFeatureEntity>).query().apply {
                    k(RelationFeatureEntityMeta.sourceIdColumn, featureId, 1)
                }.b().use {
                    it.p()
                }
                return feature
            }

            1 -> {
                val list = (store.d as Box<RelationFeatureEntity>).query().apply {
                    k(RelationFeatureEntityMeta.destinationUuidColumn, featureId, 1)
                    // Deleted features are excluded only in this branch.
                    l(RelationFeatureEntityMeta.isDeletedColumn, false)
                }.b().use {
                    it.n()
                }
                return list
            }

            else -> {
                val filtered = (store.d as Box<RelationFeatureEntity>).query().b().n().filter {
                    it.sourceUuid == featureId
                }
                return filtered
            }
        }
    }
}
