/*
 * Hands a RelationFeatureType to the gateway's saveType. process casts the untyped input first, so
 * an input of any other type throws before saveType runs.
 */
package app.relation.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.RelationFeatureTypeSync
import com.qualeren.domain.model.RelationFeatureType

class RelationFeatureUpdater(
    private val relationTypeGateway: RelationFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as RelationFeatureType)

    private suspend fun processTyped(input: RelationFeatureType) = relationTypeGateway.saveType(input)
}
