package app.relation.usecase

import com.qualeren.domain.model.RelationFeature
import app.flow.DispatchedSource
import su.o0_2
import app.sync.RelationFeatureSync

class RelationExistsAction(
    private val relationGateway: RelationFeatureSync
) : DispatchedSource(o0_2.c, 3) {

    override suspend fun process(feature: RelationFeature): Boolean = exists(feature)

    /**
     * The lookup gets only the two UUIDs, so the id, type and comment of the feature play no part.
     */
    suspend fun exists(feature: RelationFeature): Boolean {
        val sourceUuid = feature.sourceUuid
        val destinationUuid = feature.destinationUuid
        return relationGateway.findRelationFeature(sourceUuid, destinationUuid) != null
    }
}
