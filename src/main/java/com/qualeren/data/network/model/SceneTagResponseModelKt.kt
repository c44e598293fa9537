@file:JvmName("SceneTagResponseModelKt")

package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.SceneTagEntity
import java.util.UUID

/**
 * deletedAt is dropped, and a null name becomes an empty string.
 */
fun SceneTagResponseModel.toSceneTagEntity(): SceneTagEntity {
	return SceneTagEntity(
		// A blank uuid is replaced by a freshly generated one
		uuid = if (this.uuid.isBlank()) UUID.randomUUID().toString() else this.uuid,
		name = this.name.orEmpty(),
		color = this.color,
		editTimestamp = this.updatedAt,
		editable = this.editable,
	)
}
