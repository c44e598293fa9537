package app.feature

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.PersonalityFeatureTypeSync
import com.qualeren.data.storage.entity.PersonalityFeatureTypeMapper
import com.qualeren.domain.model.PersonalityFeatureType

/**
 * Use case for deleting personality feature type.
 *
 * @property personalityTypeGateway Gateway for personality type operations.
 */
class DeletePersonalityType(
    private val personalityTypeGateway: PersonalityFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as PersonalityFeatureType)

    private suspend fun processTyped(params: PersonalityFeatureType) = deleteType(params)

    /**
     * Deletes personality type.
     */
    suspend fun deleteType(type: PersonalityFeatureType) {
        // Deleted as its twin DeletePersonalityFeatureType deletes it. No book sync follows.
        DeletePersonalityFeatureType(personalityTypeGateway).process(type)
    }
}
