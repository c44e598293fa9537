/*
 * Converts, as extension functions, between the stored CharacterEntity, the domain BookCharacter
 * and the CharactersModel sent to the server. toBookCharacter drops every child whose isDeleted is
 * set and reads the book's id and name through the entity's book link, giving an empty name when
 * the link has no target. toEntity lowercases name, description and biography into the search
 * fields ("Anna" gives "anna"). It links the book only for a nonzero bookId, so bookId 0 leaves
 * the link unset.
 */
package app.mapper

import com.qualeren.data.network.model.CharactersModel
import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterPictureMapper
import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import com.qualeren.data.storage.entity.toAppearanceFeatureType
import com.qualeren.data.storage.entity.toPersonalityFeatureType
import com.qualeren.domain.model.AppearanceFeature
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.PersonalityFeature
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.MediaType
import java.util.UUID

/**
 * Stored character to the book's character and back, and to the model the server takes. The
 * book's character carries the live (not deleted) features, relations and pictures; the entity
 * takes only the character's own fields.
 */
fun CharacterEntity.toBookCharacter() = BookCharacter(
    id = id,
    uuid = uuid,
    name = name,
    descripton = descripton,
    biography = biography,
    avatar = imagePath?.let { RemoteFile(MediaType.IMAGE, it) },
    imageUuid = imageUuid,
    imageUrl = imageUrl,
    imageNeedUpload = imageNeedUpload,
    order = order,
    appearance = appearance.filter { !it.isDeleted }.map { it.toAppearanceFeature(id) }.toMutableList(),
    personality = personality.filter { !it.isDeleted }.map { it.toPersonalityFeature(id) }.toMutableList(),
    relations = relations.filter { !it.isDeleted }.map { RelationFeatureMapper.toRelationFeature(it) }.toMutableList(),
    pictures = pictures.filter { !it.isDeleted }.map { CharacterPictureMapper.toCharacterPicture(it) }.toMutableList(),
    bookId = book.targetId,
    bookName = book.target?.name ?: "",
    bookUuid = bookUuid,
    isGroupShared = isGroupShared(),
    isDeleted = isDeleted(),
    needToUpload = needToUpload
)

/**
 * The server model carries references as uuids (image and book), sends editTimestamp as updatedAt
 * and leaves out the local id, features, relations and pictures.
 */
fun CharacterEntity.toModel() = CharactersModel(
    uuid = uuid,
    name = name,
    searchName = searchName,
    description = descripton,
    searchDescription = searchDescripton,
    biography = biography,
    searchBiography = searchBiography,
    image = imageUuid,
    order = order,
    updatedAt = editTimestamp,
    book = bookUuid,
    isGroupShared = isGroupShared()
)

/** A blank uuid (a character not stored yet) gets a new one. */
fun BookCharacter.toEntity() = CharacterEntity(
    id = id,
    uuid = uuid.ifBlank { UUID.randomUUID().toString() },
    name = name,
    searchName = name.lowercase(),
    descripton = descripton,
    searchDescripton = descripton.lowercase(),
    biography = biography,
    searchBiography = biography.lowercase(),
    imagePath = avatar?.filePath,
    imageUuid = imageUuid,
    imageUrl = imageUrl,
    imageNeedUpload = imageNeedUpload,
    order = order,
    bookUuid = bookUuid,
    isGroupShared = isGroupShared,
    isDeleted = isDeleted,
    needToUpload = needToUpload
).also { entity -> if (bookId != 0L) entity.book.targetId = bookId }

/**
 * characterId is the owning character's id, passed in by toBookCharacter rather than read from the
 * feature's own link; the type is converted from the type link's target.
 */
private fun AppearanceFeatureEntity.toAppearanceFeature(characterId: Long) = AppearanceFeature(
    id = id,
    uuid = uuid,
    text = text,
    type = type.target.toAppearanceFeatureType(),
    characterId = characterId,
    appearanceFeatureTypeUuid = appearanceFeatureTypeUuid,
    characterUuid = characterUuid,
    isDeleted = isDeleted,
    needToUpload = needToUpload
)

/**
 * Same mapping as for appearance features: the caller's character id, with the type converted from
 * the type link's target.
 */
private fun PersonalityFeatureEntity.toPersonalityFeature(characterId: Long) = PersonalityFeature(
    id = id,
    uuid = uuid,
    text = text,
    type = type.target.toPersonalityFeatureType(),
    characterId = characterId,
    personalityFeatureTypeUuid = personalityFeatureTypeUuid,
    characterUuid = characterUuid,
    isDeleted = isDeleted,
    needToUpload = needToUpload
)
