/*
 * Serializable outgoing feature type; updatedAt alone has no default and must always be supplied.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AppearanceFeatureTypePostModel(
    var uuid: String = "",
    var name: String = "",
    var type: Long = 0,
    var updatedAt: Long,
    var system: Boolean = false
)
