package app.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.gateway.BookGateway
import app.sync.BookSyncManager
import app.sync.CharacterSyncManager
import kotlinx.coroutines.flow.firstOrNull

class DeleteCharacterAndBook(
    private val bookGateway: BookGateway,
    private val characterGateway: CharacterSyncManager
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): Any? = processTyped(input as Long)

    private suspend fun processTyped(param: Long) {
        deleteCharacter(param)
    }

    suspend fun deleteCharacter(id: Long) {
        // Read before the delete so the bookId is still at hand for the book sync afterwards.
        val character = characterGateway.observeCharacters(id).firstOrNull()
        characterGateway.syncBookCharacters(id)
        // Its relations and the others' to it go too: its name is freed, so a relation row
        // (which shows the other end's name) would show a random one.
        character?.let { deleted ->
            val relations = characterGateway.characterRepository.relationFeatureRepository
            relations.getAll(includeDeleted = false)
                .filter { it.sourceUuid == deleted.uuid || it.destinationUuid == deleted.uuid }
                .forEach { it.isDeleted = true; relations.update(it) }
        }
        // With no character found, the delete still runs but no book is synced.
        character?.let {
            (bookGateway as BookSyncManager).syncCharactersForBook(character.bookId)
        }
    }
}
