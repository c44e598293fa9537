/*
 * Serializable scene tag variant with a nullable name and an optional deletedAt that defaults to
 * null.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SceneTagResponseModel(
	var uuid: String = "",
	var name:  String?,
	var color: Int = 0,
	var editable: Boolean = true,
	var updatedAt: Long,
	val deletedAt: Long? = null,
)
