/*
 * Two mapping functions copy a stored picture row to the domain model and back, field by field.
 * Reading wraps a stored image path in an IMAGE RemoteFile and unwrapping takes its filePath
 * again, while the character link travels as the relation's target id.
 */
package com.qualeren.data.storage.entity

import com.qualeren.domain.model.CharacterPicture
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.MediaType

/**
 * Converts between the stored character picture and the gallery's CharacterPicture.
 */
object CharacterPictureMapper {
    /**
     * A null imagePath gives a null imageRemote. Any non-null path becomes an IMAGE file whatever
     * its extension.
     */
    fun toCharacterPicture(entity: CharacterPictureEntity) = CharacterPicture(
        id = entity.id,
        uuid = entity.uuid,
        description = entity.description,
        imageRemote = entity.imagePath?.let { RemoteFile(MediaType.IMAGE, it) },
        imageUuid = entity.imageUuid,
        imageUrl = entity.imageUrl,
        imageNeedUpload = entity.imageNeedUpload,
        createTimestamp = entity.createTimestamp,
        characterUuid = entity.characterUuid,
        characterId = entity.character.targetId,
        isDeleted = entity.isDeleted,
        needToUpload = entity.needToUpload
    )

    /**
     * A blank uuid gets a fresh random one, so a new picture is stored with an identity. The
     * character target is set only for a non-zero characterId, so a picture with id 0 keeps the
     * entity's own default link.
     */
    fun toCharacterPictureEntity(picture: CharacterPicture) = CharacterPictureEntity(
        id = picture.id,
        uuid = picture.uuid.ifBlank { java.util.UUID.randomUUID().toString() },
        description = picture.description,
        imagePath = picture.imageRemote?.filePath,
        imageUrl = picture.imageUrl,
        imageUuid = picture.imageUuid,
        imageNeedUpload = picture.imageNeedUpload,
        characterUuid = picture.characterUuid,
        createTimestamp = picture.createTimestamp,
        isDeleted = picture.isDeleted,
        needToUpload = picture.needToUpload
    ).also { entity -> if (picture.characterId != 0L) entity.character.targetId = picture.characterId }
}
