/*
 * Serializable incoming feature type; name has no default and may be null, and deletedAt defaults
 * to null.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AppearanceFeatureTypeResponseModel(
    var uuid: String = "",
    var name: String?,
    var type: Long = 0,
    var updatedAt: Long,
    var system: Boolean = false,
    var deletedAt: Long? = null
)
