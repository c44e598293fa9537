package app.relation.feature

import app.flow.DispatchedSource
import app.sync.RelationFeatureTypeSync
import su.o0_2

class RelationFeatureLoader(
    private val relationTypeGateway: RelationFeatureTypeSync
) : DispatchedSource<String, RelationFeatureResult>(o0_2.c, 3) {
    override suspend fun process(input: String) = loadByName(input)
    /**
     * Whatever getByName returns is wrapped in RelationFeatureResult instead of being returned
     * directly.
     */
    suspend fun loadByName(name: String) = RelationFeatureResult(relationTypeGateway.getByName(name))
}
