package app.relation.usecase

import com.qualeren.domain.model.RelationFeature
import app.flow.DispatchedSource
import su.o0_2
import app.sync.RelationFeatureSync

class RelationSaveAction(
    private val relationGateway: RelationFeatureSync
) : DispatchedSource(o0_2.c, 3) {

    /**
     * Passes false as the gateway flag, whereas RelationEnsureTwoSidedAction passes true for its
     * writes.
     */
    override suspend fun process(feature: RelationFeature) =
        relationGateway.addRelationFeature(feature, false)
}
