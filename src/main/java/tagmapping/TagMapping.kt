package tagmapping

import com.qualeren.data.storage.entity.SceneTagEntity
import com.qualeren.domain.model.SceneTag
import java.util.UUID

/** Stored scene tag to the domain's tag and back; a blank uuid (a tag not stored yet) gets a new one. */
fun SceneTagEntity.toSceneTag() = SceneTag(
    id = id,
    uuid = uuid,
    name = name,
    color = color,
    editable = editable,
    isDeleted = isDeleted,
    needToUpload = needToUpload
)

fun SceneTag.toEntity() = SceneTagEntity(
    id = id,
    uuid = uuid.ifBlank { UUID.randomUUID().toString() },
    name = name,
    color = color,
    editable = editable,
    isDeleted = isDeleted,
    needToUpload = needToUpload
)
