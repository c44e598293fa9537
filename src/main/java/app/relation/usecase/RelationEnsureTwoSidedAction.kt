/*
 * Makes a relation two-sided on the IO dispatcher: it looks up the reverse relation by swapped
 * UUIDs, creates or updates it, then updates the original. Every write here passes true as the
 * gateway's second argument.
 */
package app.relation.usecase

import com.qualeren.domain.model.RelationFeature
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.RelationFeatureSync

class RelationEnsureTwoSidedAction(
    private val relationGateway: RelationFeatureSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): Any? = processTyped(input as RelationFeature)

    private suspend fun processTyped(feature: RelationFeature) = ensureTwoSidedRelation(feature)

    // Creates or updates the reverse relation, then marks this one two-sided.
    suspend fun ensureTwoSidedRelation(feature: RelationFeature) {
        // The reverse is matched on swapped UUIDs alone, so for A→B any stored B→A counts,
        // whatever its type.
        val mirrorRelation = relationGateway.findRelationFeature(feature.destinationUuid, feature.sourceUuid)
        if (mirrorRelation == null) {
            // The new mirror swaps both ids and UUIDs and copies type and comment; no id is passed
            // here.
            val mirroredFeature = RelationFeature(
                type = feature.type,
                sourceId = feature.destinationId,
                destinationId = feature.sourceId,
                sourceUuid = feature.destinationUuid,
                destinationUuid = feature.sourceUuid,
                comment = feature.comment,
                isTwoSided = true
            )
            relationGateway.addRelationFeature(mirroredFeature, true)
        } else {
            // An existing mirror takes this relation's type, so a differing type is overwritten.
            mirrorRelation.type = feature.type
            mirrorRelation.isTwoSided = true
            relationGateway.updateRelationFeature(mirrorRelation, true)
        }
        // The original is written last, after its mirror is stored.
        feature.isTwoSided = true
        relationGateway.updateRelationFeature(feature,true)
    }
}
