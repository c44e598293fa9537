package app.relation.usecase

import com.qualeren.domain.model.RelationFeature
import app.flow.DispatchedSource
import su.o0_2
import app.sync.RelationFeatureSync

class RelationUnlinkMirrorAction(
    private val relationGateway: RelationFeatureSync
) : DispatchedSource(o0_2.c, 3) {

    override suspend fun process(feature: RelationFeature) = unlinkMirroredRelation(feature)

    // Makes the relation one-sided and deletes the reverse relation of the same type.
    suspend fun unlinkMirroredRelation(feature: RelationFeature) {
        // Cleared before the update, so the stored row is one-sided even when no mirror exists.
        feature.isTwoSided = false
        relationGateway.updateRelationFeature(feature, false)
        // The reverse lookup swaps source and destination UUIDs; a reverse relation of another
        // type is kept.
        relationGateway.findRelationFeature(feature.destinationUuid, feature.sourceUuid)?.takeIf { it.type == feature.type }?.let {
            relationGateway.deleteRelationFeature(it.id)
        }
    }
}
