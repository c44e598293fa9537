/*
 * Serializable network form of one relation record; only updatedAt and comment lack default
 * values.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RelationFeatureResponseModel(
    var uuid: String = "",
    var updatedAt: Long,
    var source: String = "",
    var destination: String = "",
    var relationType: String = "",
    var comment: String?,
    val deletedAt: Long? = null
)
