/*
 * Serializable network form of a personality feature, in which updatedAt alone has no default.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PersonalityFeatureModel(
    var uuid: String = "",
    var character: String = "",
    var personalityFeatureType: String = "",
    var text: String = "",
    var updatedAt: Long,
)
