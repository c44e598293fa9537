/*
 * Suspend helpers that each either hard-delete one stored entity found by its uuid, or save an
 * edited entity through its repository's BoxStore. Each delete looks the row up first: by uuid, by
 * uid for groups, or by a query for characters. The removal then goes through the repository,
 * through boxStore.remove for books, or through logExecutionTime with a block object. Most saves
 * stamp an edit time from AppUtils.getNtpTimeMillis, mark the entity for upload, put it and return
 * a copy read back by the id that put returns. In entityOp2 and entityOp20 the entity is the
 * receiver and the repository the argument, the reverse of the other functions.
 */
package app.sync3

import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterEntity_
import com.qualeren.data.storage.entity.CharacterPictureEntity
import com.qualeren.data.storage.entity.GroupEntity
import com.qualeren.data.storage.entity.NoteEntity
import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import com.qualeren.data.storage.entity.RelationFeatureEntity
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity_
import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.SceneTagEntity
import com.qualeren.data.storage.entity.SceneTagEntity_
import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.data.storage.entity.WorldEntity_
import com.qualeren.data.storage.entity.WorldFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureEntity_
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity_
import io.objectbox.Property
import io.objectbox.query.QueryBuilder
import app.util.AppUtils
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionElementRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldLookupSuspend
import app.world2.WorldRepository

/**
 * Deletes by uuid; a uuid with no stored feature leaves the box unchanged, as in the other uuid
 * deletes below.
 */
public suspend fun entityOp0(
  receiver: AppearanceFeatureRepository,
  argument: String
) {
  val appearanceFeatureEntity: AppearanceFeatureEntity? =
      receiver.getByUuid(argument)
  if (appearanceFeatureEntity != null) {
    receiver.hardDeleteById(appearanceFeatureEntity.id)
  }
}

/**
 * Removes a book through boxStore.remove rather than a repository delete, then hands its former
 * group to BookRepository.recalculateOrders.
 */
public suspend fun entityOp1(
  receiver: BookRepository,
  argument: String
) {
  val bookEntity: BookEntity? = receiver.getByUuid(argument)
  if (bookEntity != null) {
    // The group id is read from the loaded entity before the remove, so it is still at hand for
    // the recalculation afterwards.
    val groupId: Long = bookEntity.group.targetId
    receiver.boxStore.remove(bookEntity)
    // Runs only after the remove, so the deleted book is already gone from the box when the group
    // is recalculated.
    BookRepository.recalculateOrders(receiver, groupId)
  }
}

/**
 * Saves a picture that is always flagged for upload, with no edit timestamp set, and returns the
 * stored copy, or null if getById finds nothing under the returned id.
 */
public suspend fun entityOp2(
  receiver: CharacterPictureEntity,
  argument: CharacterPictureRepository
): CharacterPictureEntity? {
  receiver.setNeedToUpload(true)
  // Called before put, so whatever attachCharacter sets on the picture is part of the stored
  // object.
  CharacterPictureRepository.attachCharacter(argument, receiver)
  val id: Long = argument.boxStore.put(receiver)
  val characterPictureEntity: CharacterPictureEntity? = argument.getById(id)
  return characterPictureEntity
}

public suspend fun entityOp3(
  receiver: CharacterPictureRepository,
  argument: String
) {
  val characterPictureEntity: CharacterPictureEntity? =
      receiver.getByUuid(argument)
  if (characterPictureEntity != null) {
    receiver.hardDeleteById(characterPictureEntity.id)
  }
}

/**
 * Finds the character with a query on CharacterEntity_.uuid instead of getByUuid; findFirst takes
 * a single match, so at most one character is deleted per call.
 */
public suspend fun entityOp4(
  receiver: CharacterRepository,
  argument: String
) {
  val characterQuery: QueryBuilder<CharacterEntity> =
      receiver.boxStore.query()
  // string match mode passed to the query builder
  val condition: Int = 1
  characterQuery.k(
      CharacterEntity_.uuid,
      argument,
      condition
  )
  // use closes the built query once findFirst returns, also when it throws.
  val result: CharacterEntity? =
      characterQuery.build().use { cursor -> cursor.findFirst() }
  if (result != null) {
    receiver.hardDeleteById(result.id)
  }
}

/**
 * Groups are matched on their uid; the delete runs inside logExecutionTime under the label
 * "hardDelete()", with a CascadeDelete built from the repository and the group id.
 */
public suspend fun entityOp5(
  receiver: GroupRepository,
  argument: String
) {
  val groupEntity: GroupEntity? = receiver.getByUid(argument)
  if (groupEntity != null) {
    val id: Long = groupEntity.id
    receiver.logExecutionTime(
        "hardDelete()",
        CascadeDelete(receiver, id, null, 2)
    )
  }
}

/**
 * Stores an incoming group while keeping the expanded flag of the stored group with the same uid,
 * so a synced copy does not override the local expand state.
 */
public suspend fun entityOp6(
  receiver: GroupRepository,
  argument: GroupEntity
) {
  val source: GroupEntity = argument
  val uuid: String = source.getUid()
  val groupEntity: GroupEntity? = receiver.getByUid(uuid)
  if (groupEntity != null) {
    // With no stored group for the uid, the incoming expanded value is kept as it arrived.
    source.setExpanded(groupEntity.getExpanded())
  }
  // The result of put is not reread here, and this save sets neither an edit timestamp nor the
  // upload flag.
  receiver.boxStore.put(source)
}

/**
 * Note deletes call hardDelete with the id, not hardDeleteById as the feature deletes do.
 */
public suspend fun entityOp7(
  receiver: NoteRepository,
  argument: String
) {
  val noteEntity: NoteEntity? = receiver.getByUuid(argument)
  if (noteEntity != null) {
    receiver.hardDelete(noteEntity.id)
  }
}

public suspend fun entityOp8(
  receiver: PersonalityFeatureRepository,
  argument: String
) {
  val personalityFeatureEntity: PersonalityFeatureEntity? =
      receiver.getByUuid(argument)
  if (personalityFeatureEntity != null) {
    receiver.hardDelete(personalityFeatureEntity.id)
  }
}

public suspend fun entityOp9(
  receiver: RelationFeatureRepository,
  argument: String
) {
  val relationFeatureEntity: RelationFeatureEntity? =
      receiver.getByUuid(argument)
  if (relationFeatureEntity != null) {
    receiver.hardDeleteById(relationFeatureEntity.id)
  }
}

public suspend fun entityOp10(
  receiver: RelationFeatureTypeRepository,
  argument: RelationFeatureTypeEntity
): RelationFeatureTypeEntity? {
  val source: RelationFeatureTypeEntity = argument
  val featureTypeQuery: QueryBuilder<RelationFeatureTypeEntity> =
      receiver.boxStore.query()
  val id: Long = source.id
  featureTypeQuery.j(
      RelationFeatureTypeEntity_.id,
      id
  )
  val existing: RelationFeatureTypeEntity? =
      featureTypeQuery.build().use { cursor -> cursor.findFirst() }
  // The edit time comes from AppUtils.getNtpTimeMillis rather than the device clock.
  val timestamp: Long = AppUtils.getNtpTimeMillis()
  source.setEditTimestamp(timestamp)
  source.setNeedToUpload(true)
  // If source.id is 0, ObjectBox inserts a new row and put returns its new id, for example 42;
  // getById(42) then reads that new row back.
  val id2: Long = receiver.boxStore.put(source)
  val result: RelationFeatureTypeEntity? =
      receiver.getById(id2)
  return result
}

/**
 * Scenes are looked up through SceneDao.getSceneByUuid; the delete runs in logExecutionTime with a
 * SceneRepositoryBlock built from 4, the scene id, null and the dao.
 */
public suspend fun entityOp11(
  receiver: SceneDao,
  argument: String
) {
  val sceneEntity: SceneEntity? = receiver.getSceneByUuid(argument)
  if (sceneEntity != null) {
    val id: Long = sceneEntity.id
    receiver.logExecutionTime(
        "hardDelete(id: Long)",
        SceneRepositoryBlock(4, id, null, receiver)
    )
  }
}

public suspend fun entityOp12(
  receiver: SceneTagRepository,
  argument: String
): Unit? {
  // An unknown uuid returns null before any delete, while a found tag returns Unit, so a caller
  // can tell a missing tag from a deleted one.
  val sceneTagEntity: SceneTagEntity = receiver.getByUuid(argument) ?: return null
  val id: Long =
      sceneTagEntity.id
  receiver.logExecutionTime(
      "hardDelete(id:id)",
      CascadeDelete(receiver, id, null, 5)
  )
  return Unit
}

public suspend fun entityOp13(
  receiver: SceneTagRepository,
  argument: SceneTagEntity
): SceneTagEntity? {
  val source: SceneTagEntity = argument
  val sceneTagQuery: QueryBuilder<SceneTagEntity> =
      receiver.boxStore.query()
  val id: Long = source.id
  sceneTagQuery.j(
      SceneTagEntity_.id,
      id
  )
  val existing: SceneTagEntity? =
      sceneTagQuery.build().use { cursor -> cursor.findFirst() }
  val timestamp: Long = AppUtils.getNtpTimeMillis()
  source.setEditTimestamp(timestamp)
  source.setNeedToUpload(true)
  val id2: Long = receiver.boxStore.put(source)
  val result: SceneTagEntity? = receiver.getById(id2)
  return result
}

public suspend fun entityOp14(
  receiver: WorldFeatureRepository,
  argument: String
) {
  val worldFeatureEntity: WorldFeatureEntity? =
      receiver.getByUuid(argument)
  if (worldFeatureEntity != null) {
    receiver.hardDeleteById(worldFeatureEntity.id)
  }
}

/**
 * Saves a world feature and, when it already exists with a different order, lets
 * WorldFeatureRepository.shiftPositions move its siblings before the put.
 */
public suspend fun entityOp15(
  receiver: WorldFeatureRepository,
  argument: WorldFeatureEntity
): WorldFeatureEntity? {
  val source: WorldFeatureEntity = argument
  val worldFeatureQuery: QueryBuilder<WorldFeatureEntity> =
      receiver.boxStore.query()
  val id: Long = source.id
  worldFeatureQuery.j(
      WorldFeatureEntity_.id,
      id
  )
  val worldFeatureEntity: WorldFeatureEntity? =
      worldFeatureQuery.build().use { cursor ->
          cursor.findFirst() }
  if (worldFeatureEntity != null) {
    val sOrder: Int = source.getOrder()
    val oldOrder: Int = worldFeatureEntity.getOrder()
    // Example: stored order 2 and incoming order 5 call shiftPositions with both objects; equal
    // orders, or a feature with no stored row yet, skip the shift.
    if (sOrder != oldOrder) {
      WorldFeatureRepository.shiftPositions(receiver, worldFeatureEntity, source)
    }
  }
  val timestamp: Long = AppUtils.getNtpTimeMillis()
  source.setEditTimestamp(timestamp)
  source.setNeedToUpload(true)
  // The old order was read from the box before this put overwrites it; moving the put above the
  // lookup would make both orders equal.
  val id2: Long = receiver.boxStore.put(source)
  val result: WorldFeatureEntity? = receiver.getById(id2)
  return result
}

public suspend fun entityOp16(
  receiver: WorldFeatureSectionElementRepository,
  argument: String
) {
  val worldFeatureSectionElementEntity: WorldFeatureSectionElementEntity? =
      receiver.getByUuid(argument)
  if (worldFeatureSectionElementEntity != null) {
    receiver.hardDelete(worldFeatureSectionElementEntity.id)
  }
}

public suspend fun entityOp17(
  receiver: WorldFeatureSectionRepository,
  argument: String
) {
  val worldFeatureSectionEntity: WorldFeatureSectionEntity? =
      receiver.getByUuid(argument)
  if (worldFeatureSectionEntity != null) {
    receiver.hardDeleteById(worldFeatureSectionEntity.id)
  }
}

/**
 * Same flow as the world feature save, with sibling sections reordered through shiftSectionOrder
 * when the stored and incoming orders differ.
 */
public suspend fun entityOp18(
  receiver: WorldFeatureSectionRepository,
  argument: WorldFeatureSectionEntity
): WorldFeatureSectionEntity? {
  val source: WorldFeatureSectionEntity = argument
  val worldFeatureSectionQuery: QueryBuilder<WorldFeatureSectionEntity> =
      receiver.boxStore.query()
  val idProperty: Property<WorldFeatureSectionEntity> =
      WorldFeatureSectionEntity_.id
  val id: Long = source.id
  worldFeatureSectionQuery.equal(idProperty, id)
  val worldFeatureSectionEntity: WorldFeatureSectionEntity? =
      worldFeatureSectionQuery.build().use { cursor -> cursor.findFirst() }
  if (worldFeatureSectionEntity != null) {
    val sOrder: Int = source.getOrder()
    val oldOrder: Int = worldFeatureSectionEntity.getOrder()
    if (sOrder != oldOrder) {
      WorldFeatureSectionRepository.shiftSectionOrder(receiver, worldFeatureSectionEntity,
          source)
    }
  }
  val timestamp: Long = AppUtils.getNtpTimeMillis()
  source.setEditTimestamp(timestamp)
  source.setNeedToUpload(true)
  val id2: Long = receiver.boxStore.put(source)
  val result: WorldFeatureSectionEntity? =
      receiver.getById(id2)
  return result
}

public suspend fun entityOp19(
  receiver: WorldRepository,
  argument: String
) {
  val worldEntity: WorldEntity? = receiver.getByUuid(argument)
  if (worldEntity != null) {
    receiver.hardDeleteById(worldEntity.id)
  }
}

/**
 * A null world returns null at once without touching the box; otherwise the world is stamped,
 * flagged for upload and put.
 */
public suspend fun entityOp20(
  receiver: WorldEntity?,
  argument: WorldRepository
): WorldEntity? {
  val source: WorldEntity = receiver ?: return null
  val worldQuery: QueryBuilder<WorldEntity> =
      argument.boxStore.query()
  val id: Long = source.id
  worldQuery.equal(WorldEntity_.id, id)
  worldQuery.build().use { cursor -> cursor.findFirst() }
  val timestamp: Long = AppUtils.getNtpTimeMillis()
  source.setEditTimestamp(timestamp)
  source.setNeedToUpload(true)
  val id2: Long = argument.boxStore.put(source)
  // The read-back of the saved world goes through logExecutionTime, labelled with the id returned
  // by put and run by a WorldLookupSuspend built from the repository and that id.
  val result: WorldEntity? = argument.logExecutionTime(
      "get(id: $id2)",
      WorldLookupSuspend(argument, id2, null, 2)
  )
  return result
}
