/*
 * Serializable incoming relation feature type, where name and deletedAt may arrive as null.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RelationFeatureTypeResponseModel(
    var uuid: String = "",
    var name: String?,
    var type: Long = 0,
    var color: Int,
    var updatedAt: Long,
    var system: Boolean = false,
    var deletedAt: Long?
)
