package app.mappers

import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.domain.model.AppearanceFeature
import java.util.UUID

/**
 * The domain's appearance feature as an entity. The character and the type travel as the ids of
 * the entity's links; a blank uuid (a feature not stored yet) gets a new one.
 */
fun AppearanceFeature.toEntity() = AppearanceFeatureEntity(
    id = id,
    uuid = uuid.ifBlank { UUID.randomUUID().toString() },
    text = text,
    appearanceFeatureTypeUuid = appearanceFeatureTypeUuid,
    characterUuid = characterUuid,
    isDeleted = isDeleted,
    needToUpload = needToUpload
).also { entity ->
    if (characterId != 0L) entity.character.targetId = characterId
    if (type.id != 0L) entity.type.targetId = type.id
}
