package app.relation.feature

import app.flow.DispatchedSource
import app.sync.RelationFeatureTypeSync
import com.qualeren.domain.model.RelationFeatureType
import su.o0_2

class RelationFeatureByIdLoader(
    private val relationTypeGateway: RelationFeatureTypeSync
) : DispatchedSource<Long, RelationFeatureType?>(o0_2.c, 3) {
    /**
     * The result is nullable, so callers must handle a missing type for the id.
     */
    override suspend fun process(input: Long): RelationFeatureType? = relationTypeGateway.getById(input)
}
