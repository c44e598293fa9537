package app.mapper

import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import com.qualeren.domain.model.PersonalityFeature
import java.util.UUID

/**
 * The domain's personality feature as an entity. The character and the type travel as the ids of
 * the entity's links; a blank uuid (a feature not stored yet) gets a new one.
 */
object PersonalityFeatureMapper {
    fun toEntity(feature: PersonalityFeature) = PersonalityFeatureEntity(
        id = feature.id,
        uuid = feature.uuid.ifBlank { UUID.randomUUID().toString() },
        text = feature.text,
        personalityFeatureTypeUuid = feature.personalityFeatureTypeUuid,
        characterUuid = feature.characterUuid,
        isDeleted = feature.isDeleted,
        needToUpload = feature.needToUpload
    ).also { entity ->
        if (feature.characterId != 0L) entity.character.targetId = feature.characterId
        if (feature.type.id != 0L) entity.type.targetId = feature.type.id
    }
}
