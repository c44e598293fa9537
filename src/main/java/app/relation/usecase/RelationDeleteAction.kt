/*
 * Deletes a relation feature by its id through the gateway on the IO dispatcher, either from
 * process with an untyped input or by calling deleteRelation directly.
 */
package app.relation.usecase

import com.qualeren.domain.model.RelationFeature
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.RelationFeatureSync

class RelationDeleteAction(
    private val relationGateway: RelationFeatureSync
) : DispatchedSource(Dispatchers.IO) {

    /**
     * A non-RelationFeature input throws ClassCastException before any delete.
     */
    override suspend fun process(input: Any?): Any? = processTyped(input as RelationFeature)

    private suspend fun processTyped(feature: RelationFeature) = deleteRelation(feature)

    suspend fun deleteRelation(feature: RelationFeature) {
        relationGateway.deleteRelationFeature(feature.id)
    }
}
