package app.relation.usecase

import com.qualeren.domain.model.RelationFeature
import app.flow.DispatchedSource
import su.o0_2
import app.sync.RelationFeatureSync

class RelationDeleteAction(
    private val relationGateway: RelationFeatureSync
) : DispatchedSource(o0_2.c, 3) {

    override suspend fun process(feature: RelationFeature) = deleteRelation(feature)

    /**
     * Only the id is used; unlike RelationUnlinkMirrorAction, no reverse relation is looked up.
     */
    suspend fun deleteRelation(feature: RelationFeature) {
        relationGateway.deleteRelationFeature(feature.id)
    }
}
