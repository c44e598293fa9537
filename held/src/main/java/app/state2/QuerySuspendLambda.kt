/*
 * Repository extensions that read and write ObjectBox entities, each returning a suspend lambda,
 * so nothing touches the store until the caller invokes it. Lookups by uuid build a
 * case-insensitive equality query, take the first match or null, and close the query through use.
 * Saves set isChanged and put the entity; saveCharacters instead clears the flag after merging
 * incoming characters with stored ones by uuid and updatedAt.
 */
package app.state2

import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.BookEntity_
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterEntity_
import com.qualeren.data.storage.entity.CharacterPictureEntity
import com.qualeren.data.storage.entity.CharacterPictureEntity_
import com.qualeren.data.storage.entity.NoteEntity
import com.qualeren.data.storage.entity.NoteEntity_
import com.qualeren.data.storage.entity.NoteTagEntity
import com.qualeren.data.storage.entity.NoteTagEntity_
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity
import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.SceneEntity_
import com.qualeren.data.storage.entity.SceneTagEntity
import com.qualeren.data.storage.entity.SceneTagEntity_
import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.data.storage.entity.WorldFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureEntity_
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity_
import com.qualeren.data.storage.entity.WorldSectionEntity
import com.qualeren.data.storage.entity.WorldSectionEntity_
import io.objectbox.query.QueryBuilder
import repository.BookRepository
import app.sync3.CharacterPictureRepository
import app.sync3.CharacterRepository
import app.sync3.NoteRepository
import app.sync3.NoteTagRepository
import repository.RelationFeatureTypeRepository
import repository.SceneRepository
import app.sync3.SceneTagRepository
import util.TimeUtils
import app.world2.WorldFeatureRepository
import world.WorldFeatureSectionElementRepository
import app.world2.WorldRepository
import world.WorldSectionRepository

/**
 * "AB" and "ab" find the same book; if several rows match, findFirst yields only one.
 */
fun BookRepository.bookByUuid(uuid: String): suspend () -> BookEntity? = {
    box.query()
        .equal(BookEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .build()
        .use { it.findFirst() }
}

fun CharacterPictureRepository.characterPictureByUuid(uuid: String): suspend () -> CharacterPictureEntity? = {
    box.query()
        .equal(CharacterPictureEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .build()
        .use { it.findFirst() }
}

// Characters
fun CharacterRepository.characterByUuid(uuid: String): suspend () -> CharacterEntity? = {
    box.query()
        .equal(CharacterEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .build()
        .use { it.findFirst() }
}

/**
 * Loads every non-deleted character once, keyed by uuid compared exactly; associateBy keeps the
 * last row when two share a uuid.
 */
fun CharacterRepository.saveCharacters(characters: ArrayList<CharacterEntity>): suspend () -> Unit = {
    val storedCharacters = box.query()
        .equal(CharacterEntity_.deleted, false)
        .build()
        .use { it.find() }
        .associateBy { it.uuid }
    for (character in characters) {
        val storedCharacter = storedCharacters[character.uuid]
        if (storedCharacter != null) {
            // a newer stored version is kept as it is
            if (storedCharacter.updatedAt > character.updatedAt) {
                // Stored updatedAt 200 against incoming 150 skips the incoming one; equal times
                // fall through and overwrite.
                continue
            }
            // Taking the stored id makes put update that row instead of adding a second one with
            // the same uuid.
            character.id = storedCharacter.id
            character.localPicture = storedCharacter.localPicture
            // the local copy of the picture is dropped when the picture changed
            if (storedCharacter.pictureUrl != character.pictureUrl) {
                character.localPicture = null
            }
        }
        // Cleared here, while every other save in this file sets it to true.
        character.isChanged = false
        // One book query per character; bookUuid!! throws on a null book uuid, so later characters
        // in the batch are not written, while earlier ones were already put.
        val book = boxStore.boxFor(BookEntity::class.java).query()
            .equal(BookEntity_.uuid, character.bookUuid!!, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .use { it.findFirst() }
        if (book != null) {
            character.book.target = book
        }
        box.put(character)
    }
}

// Notes
fun NoteRepository.saveNotes(notes: ArrayList<NoteEntity>): suspend () -> Unit = {
    for (note in notes) {
        note.isChanged = true
    }
    box.put(notes)
}

/**
 * Tags are only added: for the text "see #draft and #plot" both matches, with their #, go to
 * noteTagFor, and nothing is removed when a hashtag disappears.
 */
fun NoteRepository.saveNote(note: NoteEntity): suspend () -> Unit = {
    // every #hashtag in the text becomes a tag of the note
    note.tags.addAll(Regex("(#\\w+)").findAll(note.text).map { match -> noteTagFor(match.value) })
    note.isChanged = true
    box.put(note)
}

fun NoteRepository.noteByUuid(uuid: String): suspend () -> NoteEntity? = {
    box.query()
        .equal(NoteEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .build()
        .use { it.findFirst() }
}

/**
 * Each tag is re-read by id, so the check uses the stored notes relation rather than the passed
 * copy.
 */
fun NoteTagRepository.removeUnusedTagsTwo(tagIds: List<NoteTagEntity>): suspend () -> Unit = {
    tagIds.forEach { tag ->
        val curTag = box.query()
            .equal(NoteTagEntity_.id, tag.id)
            .build()
            .use { it.findFirst() }
        // A tag with no stored row, or with null notes, is kept; only an empty notes list leads to
        // removal.
        if (curTag != null) {
            val nn = curTag.notes
            if (nn != null
                && nn.size == 0)
                box.remove(tag.id)
        }
    }
}

fun RelationFeatureTypeRepository.saveRelationFeatureType(featureType: RelationFeatureTypeEntity?): suspend () -> Unit = {
    if (featureType != null) {
        featureType.isChanged = true
        box.put(featureType)
    }
}

// Scenes
fun SceneRepository.sceneByUuid(uuid: String): suspend () -> SceneEntity? = {
    box.query()
        .equal(SceneEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .build()
        .use { it.findFirst() }
}

fun SceneRepository.saveScene(scene: SceneEntity): suspend () -> Unit = {
    val storedScene = box.query()
        .equal(SceneEntity_.id, scene.id)
        .build()
        .use { it.findFirst() }
    if (storedScene != null && scene.position != storedScene.position) {
        // This runs before put, while the stored scene still holds the old position; a scene with
        // no stored row skips it.
        updatePositions(storedScene, scene)
    }
    scene.updatedAt = TimeUtils.now()
    scene.isChanged = true
    box.put(scene)
}

// Scene Tags
fun SceneTagRepository.sceneTagSave(sceneTag: SceneTagEntity): suspend () -> Long = {
    sceneTag.isChanged = true
    box.put(sceneTag)
}

fun SceneTagRepository.sceneTagByUuid(uuid: String): suspend () -> SceneTagEntity? = {
    box.query()
        .equal(SceneTagEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .build()
        .use { it.findFirst() }
}


fun WorldFeatureRepository.worldFeatureByUuid(uuid: String): suspend () -> WorldFeatureEntity? = {
    box.query()
        .equal(WorldFeatureEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .build()
        .use { it.findFirst() }
}

fun WorldFeatureSectionElementRepository.worldFeatureSectionElementByUuid(uuid: String): suspend () -> WorldFeatureSectionElementEntity? = {
    box.query()
        .equal(WorldFeatureSectionElementEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .build()
        .use { it.findFirst() }
}

fun WorldSectionRepository.worldSectionByUuid(uuid: String): suspend () -> WorldSectionEntity? = {
    box.query()
        .equal(WorldSectionEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .build()
        .use { it.findFirst() }
}

/**
 * put returns the row id, which get uses to reload the entity, with !! assuming the row exists;
 * afterWorldCreate gets the reloaded entity, which is also the result.
 */
fun WorldRepository.worldAttachAndSave(world: WorldEntity): suspend () -> WorldEntity = {
    world.isChanged = true
    val worldBox = box
    val attachedWorld = worldBox.get(worldBox.put(world))!!
    afterWorldCreate(attachedWorld)
    attachedWorld
}
