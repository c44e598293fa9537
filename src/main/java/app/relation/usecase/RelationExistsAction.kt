/*
 * Checks on the IO dispatcher whether a relation from the feature's source UUID to its destination
 * UUID is stored; the feature's type and id play no part in the match.
 */
package app.relation.usecase

import com.qualeren.domain.model.RelationFeature
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.RelationFeatureSync

class RelationExistsAction(
    private val relationGateway: RelationFeatureSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): Any? = processTyped(input as RelationFeature)

    private suspend fun processTyped(feature: RelationFeature): Boolean = exists(feature)

    suspend fun exists(feature: RelationFeature): Boolean {
        val sourceUuid = feature.sourceUuid
        val destinationUuid = feature.destinationUuid
        // Direction matters: for an A→B input, a stored B→A alone gives false.
        return relationGateway.findRelationFeature(sourceUuid, destinationUuid) != null
    }
}
