/*
 * Serializable outgoing relation feature type; color and updatedAt have no defaults and must be
 * supplied.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RelationFeatureTypePostModel(
    var uuid: String = "",
    var name: String = "",
    var type: Long = 0,
    var color: Int,
    var updatedAt: Long,
    var system: Boolean = false
)
