/*
 * Adds the given relation feature through the gateway on the IO dispatcher, passing false as the
 * second argument, where the two-sided flow passes true.
 */
package app.relation.usecase

import com.qualeren.domain.model.RelationFeature
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.RelationFeatureSync

class RelationSaveAction(
    private val relationGateway: RelationFeatureSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): Any? = processTyped(input as RelationFeature)

    private suspend fun processTyped(feature: RelationFeature) =
        relationGateway.addRelationFeature(feature, false)
}
