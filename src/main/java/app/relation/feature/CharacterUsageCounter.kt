/*
 * Returns getCharactersRelationsCount for a Long input, timed by logExecutionTime. process casts
 * the input to Long, so any other input throws.
 */
package app.relation.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.RelationFeatureTypeSync

class CharacterUsageCounter(
    private val relationTypeGateway: RelationFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as Long)

    private suspend fun processTyped(input: Long): Int {
        val featureRepository = relationTypeGateway.relationFeatureRepository
        // The label includes the input, so 42 gives getUsageInCharacters(42).
        return featureRepository.logExecutionTime("getUsageInCharacters($input)") { featureRepository.getCharactersRelationsCount(input) }
    }
}
