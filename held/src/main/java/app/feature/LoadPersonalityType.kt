package app.feature

import app.flow.DispatchedSource
import app.sync.PersonalityFeatureTypeSync

class LoadPersonalityType(
    private val personalityTypeGateway: PersonalityFeatureTypeSync
) : DispatchedSource<Long, PersonalityTypeResult?>(su.o0_2.c, 3) {

    /**
     * Fetch the personality type.
     */
    override suspend fun process(param: Long): PersonalityTypeResult? =
        loadType(param)

    /**
     * Always returns a wrapper, never null, though process allows null; whatever findByType yields
     * becomes personalityType.
     */
    private suspend fun loadType(typeId: Long): PersonalityTypeResult {
        val personalityType = personalityTypeGateway.findByType(typeId)
        return PersonalityTypeResult(personalityType = personalityType)
    }
}
