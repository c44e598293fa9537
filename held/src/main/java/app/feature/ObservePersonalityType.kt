package app.feature

import app.flow.DispatchedSource
import app.sync.PersonalityFeatureTypeSync

class ObservePersonalityType(
    private val personalityTypeGateway: PersonalityFeatureTypeSync
) : DispatchedSource<Long, Long?>(su.o0_2.c, 3) {

    /**
     * A single count of features for this type id, not a stream.
     */
    override suspend fun process(param: Long): Long? =
        personalityTypeGateway.countFeaturesByType(param)
}
