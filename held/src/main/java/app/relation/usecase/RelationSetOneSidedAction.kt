package app.relation.usecase

import com.qualeren.domain.model.RelationFeature
import app.flow.DispatchedSource
import su.o0_2
import app.sync.RelationFeatureSync

class RelationSetOneSidedAction(
    private val relationGateway: RelationFeatureSync
) : DispatchedSource(o0_2.c, 3) {

    /**
     * Saves the feature as given and does not change isTwoSided itself.
     */
    override suspend fun process(feature: RelationFeature) =
        relationGateway.updateRelationFeature(feature, false)
}
