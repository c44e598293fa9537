/*
 * Runs two steps for one personality id given as a Long: the personality gateway updates feature
 * book steps for it, then the book gateway syncs book steps.
 */
package app.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.gateway.BookGateway
import app.sync.BookSyncManager
import app.sync.PersonalityGateway

class DeletePersonality(
    private val personalityGateway: PersonalityGateway,
    private val bookGateway: BookGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): Any? = processTyped(input as Long)

    private suspend fun processTyped(param: Long) {
        deletePersonality(param)
    }

    suspend fun deletePersonality(personalityId: Long) {
        // The cast to BookSyncManager below throws if the gateway is some other BookGateway.
        personalityGateway.updateFeatureBookSteps(personalityId)
        (bookGateway as BookSyncManager).syncBookSteps()
    }
}
