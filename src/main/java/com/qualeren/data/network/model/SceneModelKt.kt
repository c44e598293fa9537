package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.SceneEntity
import java.util.UUID

fun SceneEntity.toSceneModel(): SceneModel {
    // A blank uuid gets a new random one on every call, so repeated conversions differ.
    val id = this.uuid.ifBlank { UUID.randomUUID().toString() }
    // A blank name gets a placeholder title when the scene has text
    val sceneName = name.ifBlank { if (text.isNotBlank()) "Untitled" else "" }
    val sceneNameSearch = searchName.ifBlank { if (text.isNotBlank()) "Untitled" else "" }

    // A target id of 0 counts as no tag, so sceneTagUuid is dropped.
    val sceneTag = if (tag.targetId == 0L) null else sceneTagUuid

    return SceneModel(
        uuid = id,
        name = sceneName,
        searchName = sceneNameSearch,
        text = this.text,
        searchText = searchText,
        order = this.order,
        wordCount = this.wordCount,
        book = this.bookUuid,
        sceneTag = sceneTag, // set null if there is no tag
        updatedAt = this.editTimestamp
    )
}
