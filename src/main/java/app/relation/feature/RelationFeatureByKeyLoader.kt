/*
 * Looks up a relation feature type through the gateway's getByUuid, and the result may be null.
 * process casts its input to String, so any other input throws.
 */
package app.relation.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.RelationFeatureTypeSync
import com.qualeren.domain.model.RelationFeatureType

class RelationFeatureByKeyLoader(
    private val relationTypeGateway: RelationFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as String)

    private suspend fun processTyped(input: String): RelationFeatureType? = relationTypeGateway.getByUuid(input)
}
