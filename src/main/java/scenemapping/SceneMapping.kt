package scenemapping

import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.domain.model.Scene
import com.qualeren.domain.model.SceneLight
import java.util.UUID
import tagmapping.toSceneTag

/**
 * Stored scene to the domain's scene and back. The book and the tag travel as the ids of the
 * entity's links; a blank uuid (a scene not stored yet) gets a new one.
 */
fun SceneEntity.toScene() = Scene(
    id = id,
    uuid = uuid,
    name = name,
    text = text,
    order = order,
    createTimestamp = createTimestamp,
    editTimestamp = editTimestamp,
    tag = tag.target?.toSceneTag(),
    bookId = book.targetId,
    bookName = book.target?.name ?: "",
    bookUuid = bookUuid,
    tagUuid = sceneTagUuid,
    isDeleted = isDeleted,
    needToUpload = needToUpload
)

fun Scene.toEntity() = SceneEntity(
    id = id,
    uuid = uuid.ifBlank { UUID.randomUUID().toString() },
    name = name,
    searchName = name.lowercase(),
    text = text,
    searchText = text.lowercase(),
    wordCount = wordsCount,
    order = order,
    createTimestamp = createTimestamp,
    editTimestamp = editTimestamp,
    bookUuid = bookUuid,
    sceneTagUuid = tagUuid,
    isDeleted = isDeleted,
    needToUpload = needToUpload
).also { entity ->
    if (bookId != 0L) entity.book.targetId = bookId
    tag?.let { if (it.id != 0L) entity.tag.targetId = it.id }
}

/**
 * Stored scene to the list's light scene; the word count is the stored one.
 */
fun SceneEntity.toSceneLight() = SceneLight(
    id = id,
    name = name,
    order = order,
    wordsCount = wordCount,
    tag = tag.target?.toSceneTag(),
    editTimestamp = editTimestamp,
)
