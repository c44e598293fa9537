/*
 * Appends a character to the end of its book and gives it one personality feature for each
 * required feature type. The character is ordered after the book's highest order, marked for
 * upload and saved. Its new id then links each feature, and each feature's type uuid comes from
 * the type record for that type id. All features are stored in one add call, and the saved
 * character is read back.
 */
package app.sync3

import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterEntity_
import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import com.qualeren.domain.model.enums.PersonalityFeatureTypeType
import io.objectbox.Box

class AddCharacterFeaturesJob (
    private val character: CharacterEntity,
    private val characterRepository: CharacterRepository,
) {
    suspend fun run(): CharacterEntity? {
        val box = characterRepository.box as Box
        val types = PersonalityFeatureTypeType.values().filter { it.required }

        types.forEach { type ->
            characterRepository.personalityFeatureTypeRepository.getByTypeId(type.id)
        }

        // The second argument 1 sorts by order descending, so the first result holds this book's
        // highest order.
        val query = box.query().apply {
            equal(CharacterEntity_.bookId, character.book.targetId)
            order(CharacterEntity_.order, 1)
        }.build()
        val maxOrder = query.use { it.findFirst() as CharacterEntity? }


        // Next order is one past the highest found for this book, e.g. 4 becomes 5; with no match
        // the character starts at 1 (order 0 is unplaced: moveCharacter and resetOrder leave it out).
        character.order = if(maxOrder != null) (maxOrder.order + 1) else 1
        character.needToUpload = true
        val characterId = box.put(character)


        val featureRepository = characterRepository.personalityFeatureRepository
        val features = types.map {
            val typeUuid = characterRepository.personalityFeatureTypeRepository.getByTypeId(it.id)?.uuid
            PersonalityFeatureEntity().apply {
                // Inside apply this resolves to the feature's own character relation, which it
                // points at the id that put just returned.
                character.setTargetId(characterId)
                characterUuid = this@AddCharacterFeaturesJob.character.uuid
                personalityFeatureTypeUuid = typeUuid ?: ""
            }
        }
        featureRepository.add(features)

        return box.query().apply { equal(CharacterEntity_.id, characterId) }.build().use { it.findFirst() as CharacterEntity? }
    }
}
