package app.feature

import app.flow.DispatchedSource
import app.gateway.BookGateway
import app.sync.BookSyncManager
import app.sync.PersonalityFeatureSync

class DeletePersonality(
    private val personalityGateway: PersonalityFeatureSync,
    private val bookGateway: BookGateway
) : DispatchedSource<Long, Unit>(su.o0_2.c, 3) {

    override suspend fun process(param: Long) {
        deletePersonality(param)
    }

    private suspend fun deletePersonality(personalityId: Long) {
        // Delete first, then sync book steps; bookGateway must be a BookSyncManager or the cast
        // throws.
        personalityGateway.delete(personalityId)
        (bookGateway as BookSyncManager).syncBookSteps()
    }
}
