/*
 * Saves character pictures, characters, notes and world section elements into their ObjectBox
 * boxes, and most of them read the saved row back. When stampTimes is false, each save first sets
 * editTimestamp from AppUtils.getNtpTimeMillis() and flags needToUpload; when it is true, the
 * timestamps already on the entity are kept. Characters and section elements compare their order
 * with the stored row, and the repository reorders siblings before the put. Notes are saved,
 * reloaded, and have their tag relation rebuilt from the hashtags in their text.
 */
package app.sync3

import app.util.AppUtils
import app.world2.WorldFeatureSectionElementRepository
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterEntity_
import com.qualeren.data.storage.entity.CharacterPictureEntity
import com.qualeren.data.storage.entity.NoteEntity
import com.qualeren.data.storage.entity.NoteTagEntity
import com.qualeren.data.storage.entity.NoteTagEntity_
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity_
import io.objectbox.query.QueryBuilder

internal suspend fun saveCharacterPicture(
    repository: CharacterPictureRepository,
    picture: CharacterPictureEntity,
    stampTimes: Boolean,
): CharacterPictureEntity? {
  // ObjectBox needs an entity attached to its box before its relations can be changed, so this
  // comes before attachCharacter and put.
  repository.box.attach(picture)

  if (!stampTimes) {
    picture.editTimestamp = AppUtils.getNtpTimeMillis()
    picture.needToUpload = true
  }

  repository.attachCharacter(picture)

  val id = repository.box.put(picture)
  // Reads the row back by the id that put returned, so the caller gets the stored state.
  return repository.getById(id)
}

internal suspend fun saveCharacter(
    repository: CharacterRepository,
    character: CharacterEntity?,
    stampTimes: Boolean,
): CharacterEntity? {
  try {
    if (character == null) {
      return null
    }

    // Looks up the stored row by id; a character not yet in the box gives null and skips the
    // reorder.
    val entityInDb =
        repository.box.query()
            .equal(CharacterEntity_.id, character.id)
            .build()
            .use { it.findFirst() }

    // Update orders if needed.
    if (entityInDb != null && character.order != entityInDb.order) {
      // Runs before put, while the box still holds the old order, so moveCharacter can compare the
      // old and new positions.
      repository.moveCharacter(entityInDb, character)
    }

    if (!stampTimes) {
      character.editTimestamp = AppUtils.getNtpTimeMillis()
      character.needToUpload = true
    }

    val id = repository.box.put(character)
    return repository.getById(id)
  } catch (e: Exception) {
    // Any failure while saving, including cancellation, is passed on to the caller.
    throw e
  }
}

internal suspend fun saveNote(
    repository: NoteRepository,
    note: NoteEntity,
    stampTimes: Boolean,
) {
  if (!stampTimes) {
    note.editTimestamp = AppUtils.getNtpTimeMillis()
    note.needToUpload = true
  }

  repository.box.put(note)

  // Reloads the stored note so the tag edits below work on the box's copy.
  val noteEntity = repository.box.get(note.id)

  // Keep only the tags the text still mentions; the others are detached and, once unused, deleted.
  val remainingTags = noteEntity.tags.toMutableList()
  // Picks the tags whose exact name matches no #word in the text; for text "buy #milk" with tags
  // milk and eggs, this picks eggs.
  val textTagEntities =
      remainingTags.filter { tag ->
        val tagName = tag.name
        Regex("(#\\w+)")
            .findAll(noteEntity.text)
            .none { match -> match.value.substringAfter("#") == tagName }
      }

  remainingTags.removeAll(textTagEntities)

  noteEntity.tags.apply {
    clear()
    addAll(remainingTags)
  }

  if (!stampTimes) {
    noteEntity.needToUpload = true
  }

  repository.box.put(noteEntity)

  // Create hashtags.
  val textTags =
      Regex("(#\\w+)").findAll(note.text).map { it.value.substringAfter("#") }.toSet()
  // The \w+ pattern stops at the first character that is not a letter, digit or underscore, and
  // the set drops repeated tags.
  val boxStore = repository.boxStore
  val objectBox = boxStore.boxFor(NoteTagEntity::class.java)

  // Write hashtags that do not exist yet.
  textTags.forEach { tag ->
    val findTag =
        objectBox
            .query()
            .equal(NoteTagEntity_.name, tag, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .use { query -> query.findFirst() }
    // The lookup ignores case, so #Milk reuses an existing milk tag instead of creating a second
    // one.
    if (findTag == null) {
      objectBox.put(NoteTagEntity(name = tag))
    }
  }

  // Link the note to the hashtags from its text.
  val list2 =
      textTags.mapNotNull { tag ->
        objectBox
            .query()
            .equal(NoteTagEntity_.name, tag, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .use { query -> query.findFirst() }
      }

  // The tags are queried again after the writes, so tags created just above are included with
  // their new ids.
  noteEntity.tags.addAll(list2)

  if (!stampTimes) {
    noteEntity.needToUpload = true
  }

  repository.box.put(noteEntity)

  // Runs after the final put, once the note no longer links to these tags.
  repository.noteTagRepository.deleteUnused(textTagEntities)
}

internal suspend fun saveSectionElement(
    repository: WorldFeatureSectionElementRepository,
    element: WorldFeatureSectionElementEntity,
    stampTimes: Boolean,
): WorldFeatureSectionElementEntity? {
  // Matches on uuid with case-sensitive comparison; a null result means a new element and skips
  // the shift.
  val sectionElementEntity =
      repository.box
          .query()
          .equal(WorldFeatureSectionElementEntity_.uuid, element.uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
          .build()
          .use { query -> query.findFirst() }

  // Check if order has changed.
  if (sectionElementEntity != null && element.order != sectionElementEntity.order) {
    // Happens before put, so shiftBetween gets the stored old order together with the new one.
    repository.shiftBetween(sectionElementEntity, element)
  }

  if (!stampTimes) {
    element.editTimestamp = AppUtils.getNtpTimeMillis()
    element.needToUpload = true
  }

  val id = repository.box.put(element)
  // The read-back is timed under a label that carries the id.
  return repository.logExecutionTime("get(id: $id)") { repository.box.get(id) }
}
