/*
 * Hands each received personality feature, one at a time in list order, to
 * featureRepository.updateFromRemote; the class does nothing else.
 */
package app.sync3

import com.qualeren.data.storage.entity.PersonalityFeatureEntity

class UpdateTwoSidedStatuses(
    private val features: List<PersonalityFeatureEntity>,
    private val featureRepository: PersonalityFeatureRepository
) {
    suspend fun updateFeatures() {
        for (feature in features) {
            featureRepository.updateFromRemote(feature)
        }
    }
}
