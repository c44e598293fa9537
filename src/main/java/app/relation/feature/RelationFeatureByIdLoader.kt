/*
 * Looks up a relation feature type through the gateway's getById, and the result may be null.
 * process casts its input to Long, so any other input throws.
 */
package app.relation.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.RelationFeatureTypeSync
import com.qualeren.domain.model.RelationFeatureType

class RelationFeatureByIdLoader(
    private val relationTypeGateway: RelationFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as Long)

    private suspend fun processTyped(input: Long): RelationFeatureType? = relationTypeGateway.getById(input)
}
