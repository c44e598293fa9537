package app.feature

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.PersonalityFeatureTypeSync
import com.qualeren.data.storage.entity.PersonalityFeatureTypeMapper
import com.qualeren.domain.model.PersonalityFeatureType

/**
 * Use case for inserting a new personality feature type.
 *
 * @property personalityTypeGateway Gateway for personality feature type operations.
 */
class InsertPersonalityType(
    private val personalityTypeGateway: PersonalityFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as PersonalityFeatureType)

    private suspend fun processTyped(params: PersonalityFeatureType) = insertType(params)

    /**
     * Inserts new personality type.
     */
    suspend fun insertType(type: PersonalityFeatureType) {
        // Writes the mapped entity directly through the gateway's storage. Unlike feature saves,
        // no book or character group sync follows.
        personalityTypeGateway.typeRepository.add(PersonalityFeatureTypeMapper.toEntity(type))
    }
}
