/*
 * Turns a relation one-sided on the IO dispatcher, saving the original first and then removing its
 * reverse, each write passing false where the two-sided flow passes true.
 */
package app.relation.usecase

import com.qualeren.domain.model.RelationFeature
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.RelationFeatureSync

class RelationUnlinkMirrorAction(
    private val relationGateway: RelationFeatureSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): Any? = processTyped(input as RelationFeature)

    private suspend fun processTyped(feature: RelationFeature) = unlinkMirroredRelation(feature)

    // Makes the relation one-sided and deletes the reverse relation of the same type.
    suspend fun unlinkMirroredRelation(feature: RelationFeature) {
        feature.isTwoSided = false
        relationGateway.updateRelationFeature(feature, false)
        // For A→B, a stored B→A is deleted only when its type matches; a reverse of another type
        // stays, and no reverse found is a no-op.
        relationGateway.findRelationFeature(feature.destinationUuid, feature.sourceUuid)?.takeIf { it.type == feature.type }?.let {
            relationGateway.deleteRelationFeature(it.id)
        }
    }
}
