package mappers

import app.mapper.toBookCharacter
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.SummaryLoadAction
import com.qualeren.domain.model.BookCharacter

object ListUtils {
    /**
     * The book's character of [character]; [related] is its rows taken in the same transaction
     * (CharacterEntity.snapshot), the ones toBookCharacter reads.
     */
    @JvmStatic
    fun toModel(character: CharacterEntity, related: SummaryLoadAction): BookCharacter =
        character.toBookCharacter()
}
