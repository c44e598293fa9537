package com.qualeren.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only worldFeatureSection uses a snake_case JSON key; updatedAt is required.
 */
@Serializable
data class WorldFeatureSectionElementModel(
    var uuid: String = "",
    var value: String = "",
    @SerialName("world_feature_section")
    var worldFeatureSection: String = "",
    var order: Int = 0,
    var type: Int = 0,
    var updatedAt: Long
)
