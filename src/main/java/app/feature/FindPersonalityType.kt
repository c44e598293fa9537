package app.feature

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.PersonalityFeatureTypeSync

/**
 * Use case for finding personality feature type by UUID.
 *
 * @property personalityTypeGateway Gateway for personality type operations.
 */
class FindPersonalityType(
    private val personalityTypeGateway: PersonalityFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as String)

    private suspend fun processTyped(params: String): PersonalityTypeResult = findType(params)


    /**
     * Finds type by UUID.
     */
    suspend fun findType(uuid: String): PersonalityTypeResult {
        // The lookup result is wrapped unchanged in PersonalityTypeResult, and this use case adds
        // no handling of its own.
        return personalityTypeGateway.findByUuid(uuid).let {
            PersonalityTypeResult(it)
        }
    }
}
