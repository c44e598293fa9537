package app.relation.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.RelationFeatureTypeSync

class RelationFeatureLoader(
    private val relationTypeGateway: RelationFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as String)

    private suspend fun processTyped(input: String) = loadByName(input)
    /**
     * Whatever getByName returns is wrapped in RelationFeatureState instead of being returned
     * directly.
     */
    suspend fun loadByName(name: String) = RelationFeatureState(relationTypeGateway.getByName(name))
}
