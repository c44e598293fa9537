/*
 * Serializable scene tag record with defaults for every field except updatedAt.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SceneTagModel(
	var uuid: String = "",
	var name: String = "",
	var color: Int = 0,
	var editable: Boolean = true,
	var updatedAt: Long,
)
