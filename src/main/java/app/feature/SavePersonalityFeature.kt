package app.feature

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.gateway.BookGateway
import app.sync.PersonalityGateway
import com.qualeren.domain.model.PersonalityFeature

/**
 * Use case for creating a new personality feature.
 *
 * @property personalityGateway Gateway for personality feature operations.
 * @property bookGateway Gateway for book operations.
 */
class SavePersonalityFeature(
    private val personalityGateway: PersonalityGateway,
    private val bookGateway: BookGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as PersonalityFeature)

    private suspend fun processTyped(params: PersonalityFeature) = savePersonalityFeature(params)

    /**
     * Saves new personality feature.
     */
    suspend fun savePersonalityFeature(entity: PersonalityFeature) {
        // Save first so the character group sync below runs after the new feature is stored.
        // Swapping the two calls would change that order.
        personalityGateway.saveFeature(entity)
        bookGateway.syncCharacterGroup(entity.characterId)
    }
}
