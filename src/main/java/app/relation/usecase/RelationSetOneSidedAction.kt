/*
 * Writes the given relation feature back through the gateway on the IO dispatcher with false as
 * the second argument; it does not itself change isTwoSided.
 */
package app.relation.usecase

import com.qualeren.domain.model.RelationFeature
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.RelationFeatureSync

class RelationSetOneSidedAction(
    private val relationGateway: RelationFeatureSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): Any? = processTyped(input as RelationFeature)

    private suspend fun processTyped(feature: RelationFeature) =
        relationGateway.updateRelationFeature(feature, false)
}
