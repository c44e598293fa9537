package app.relation.feature

import app.flow.DispatchedSource
import app.sync.RelationFeatureTypeSync
import com.qualeren.domain.model.RelationFeatureType
import su.o0_2

class RelationFeatureByKeyLoader(
    private val relationTypeGateway: RelationFeatureTypeSync
) : DispatchedSource<String, RelationFeatureType?>(o0_2.c, 3) {
    /**
     * The string input is looked up as a uuid, and the result may be null.
     */
    override suspend fun process(input: String): RelationFeatureType? = relationTypeGateway.getByUuid(input)
}
