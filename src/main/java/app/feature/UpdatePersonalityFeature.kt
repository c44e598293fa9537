package app.feature

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.gateway.BookGateway
import app.sync.PersonalityGateway
import com.qualeren.domain.model.PersonalityFeature

/**
 * Use case for updating an existing personality feature.
 *
 * @property personalityGateway Gateway for personality feature operations.
 * @property bookGateway Gateway for book operations.
 */
class UpdatePersonalityFeature(
    private val personalityGateway: PersonalityGateway,
    private val bookGateway: BookGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as PersonalityFeature)

    private suspend fun processTyped(params: PersonalityFeature) = updatePersonalityFeature(params)

    /**
     * Updates existing personality feature.
     */
    suspend fun updatePersonalityFeature(entity: PersonalityFeature) {
        // The feature is saved and refreshed before its character group is synced.
        // SavePersonalityFeature uses saveFeature instead for new features.
        personalityGateway.saveAndRefreshFeature(entity)
        bookGateway.syncCharacterGroup(entity.characterId)
    }
}
