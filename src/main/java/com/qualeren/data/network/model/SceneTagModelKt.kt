@file:JvmName("SceneTagModelKt")

package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.SceneTagEntity
import java.util.UUID

/**
 * updatedAt carries editTimestamp; each call on a blank uuid yields a different id.
 */
fun SceneTagEntity.toSceneTagModel(): SceneTagModel {
	return SceneTagModel(
		// A blank uuid is replaced by a freshly generated one
		uuid = if (this.uuid.isBlank()) UUID.randomUUID().toString() else this.uuid,
		name = this.name,
		color = this.color,
		editable = this.editable,
		updatedAt = this.editTimestamp,
	)
}

/**
 * Inverse mapping; updatedAt goes back into editTimestamp.
 */
fun SceneTagModel.toSceneTagEntity(): SceneTagEntity {
	return SceneTagEntity(
		// A blank uuid is replaced by a freshly generated one
		uuid = if (this.uuid.isBlank()) UUID.randomUUID().toString() else this.uuid,
		name = this.name,
		color = this.color,
		editTimestamp = this.updatedAt,
		editable = this.editable,
	)
}
