/*
 * Saves a BookCharacter and resyncs its character group. For a character whose group is not
 * shared, it also deletes every relation feature found for it in its book.
 */
package app.feature

import app.gateway.BookGateway
import app.flow.DispatchedSource
import app.sync.CharacterSyncManager
import app.sync.RelationFeatureSync
import com.qualeren.domain.model.BookCharacter
import kotlinx.coroutines.Dispatchers

class CharacterRelationsUseCase(
    private val characterGateway: CharacterSyncManager,
    private val relationGateway: RelationFeatureSync,
    private val bookGateway: BookGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?) {
        val character = input as BookCharacter
        characterGateway.saveCharacter(character)
        bookGateway.syncCharacterGroup(character.id)
        // Shared-group characters stop here and keep their relation features; other characters
        // lose them one id at a time below.
        if (character.isGroupShared) return
        val relationFeatures =
            relationGateway.getRelationFeaturesInBook(character)
        for (rf in relationFeatures) {
            relationGateway.deleteRelationFeature(rf.id)
        }
    }
}
