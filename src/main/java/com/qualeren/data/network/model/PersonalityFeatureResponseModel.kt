/*
 * Serializable server reply for a personality feature, with nullable text and type plus an
 * optional deletedAt.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PersonalityFeatureResponseModel(
    var uuid: String = "",
    var character: String = "",
    var personalityFeatureType: String? = "",
    var text: String?,
    var updatedAt: Long,
    val deletedAt: Long? = null,
)
