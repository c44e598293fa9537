/*
 * Looks up a personality feature type by an id given as a Long and wraps whatever findByType
 * returns in a PersonalityTypeResult.
 */
package app.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.PersonalityFeatureTypeSync

class LoadPersonalityType(
    private val personalityTypeGateway: PersonalityFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {

    /**
     * Fetch the personality type.
     */
    override suspend fun process(input: Any?): Any? = processTyped(input as Long)

    private suspend fun processTyped(param: Long): PersonalityTypeResult? =
        loadType(param)

    suspend fun loadType(typeId: Long): PersonalityTypeResult {
        // The wrapper is always built, even when the lookup finds nothing, so callers see a
        // non-null result.
        val personalityType = personalityTypeGateway.findByType(typeId)
        return PersonalityTypeResult(personalityType = personalityType)
    }
}
