package app.relation.feature

import app.flow.DispatchedSource
import app.sync.RelationFeatureTypeSync
import com.qualeren.domain.model.RelationFeatureType
import su.o0_2

class RelationFeatureUpdater(
    private val relationTypeGateway: RelationFeatureTypeSync
) : DispatchedSource<RelationFeatureType, Unit>(o0_2.c, 3) {
    /**
     * Goes through the gateway's saveType instead of the repository's add, unlike the saver.
     */
    override suspend fun process(input: RelationFeatureType) = relationTypeGateway.saveType(input)
}
