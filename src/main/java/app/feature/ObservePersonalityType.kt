/*
 * Each process call returns the number of personality features that the gateway counts for a type
 * id given as a Long.
 */
package app.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.PersonalityFeatureTypeSync

class ObservePersonalityType(
    private val personalityTypeGateway: PersonalityFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): Any? = processTyped(input as Long)

    private suspend fun processTyped(param: Long): Int =
        personalityTypeGateway.countFeaturesByType(param)
}
