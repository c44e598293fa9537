package app.feature

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.gateway.BookGateway
import app.sync.AppearanceFeatureSync
import app.sync.CharacterSyncManager
import app.sync.PersonalityGateway
import com.qualeren.domain.model.BookCharacter

/**
 * Use case for importing a copy of a book character together with its
 * appearance and personality features.
 *
 * @property characterGateway Gateway for character operations.
 * @property appearanceGateway Gateway for appearance feature operations.
 * @property personalityGateway Gateway for personality feature operations.
 * @property bookGateway Gateway for book operations.
 */
class ImportBookCharacter(
    private val characterGateway: CharacterSyncManager,
    private val appearanceGateway: AppearanceFeatureSync,
    private val personalityGateway: PersonalityGateway,
    private val bookGateway: BookGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as BookCharacter)

    private suspend fun processTyped(params: BookCharacter): Unit = importCharacter(params)

    suspend fun importCharacter(character: BookCharacter) {
        // ID and UUID are cleared so the copy does not reuse the source character's identifiers.
        val importChar = character.copy(
            id = 0L,
            uuid = ""
        )
        // If adding the character yields null, no features are imported and no sync runs.
        val importedCharacter = characterGateway.addCharacter(importChar) ?: return
        // copy() is shallow, so these feature objects are shared with the input character and are
        // changed in place.
        importChar.appearance.forEach {
            it.id = 0L
            it.uuid = ""
            it.characterId = importedCharacter.id
            it.characterUuid = importedCharacter.uuid
            appearanceGateway.addFeature(it)
        }
        importChar.personality.forEach {
            // Types 1..4 already exist on the new character; only their text is copied
            if (it.type.type.id in 1..4) {
                val personalityFeature =
                    importedCharacter.personality.first { _it -> _it.type.type.id == it.type.type.id }
                personalityFeature.text = it.text
                personalityGateway.saveAndRefreshFeature(personalityFeature)
            } else {
                it.id = 0L
                it.uuid = ""
                it.characterId = importedCharacter.id
                it.characterUuid = importedCharacter.uuid
                personalityGateway.saveFeature(it)
            }
        }
        // The group sync runs once, after all features are stored.
        bookGateway.syncCharacterGroup(importedCharacter.id)
    }
}
