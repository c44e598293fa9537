/*
 * Serializable section record whose parent reference uses the JSON key world_feature.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only updatedAt lacks a default, so decoding fails without it.
 */
@Serializable
data class WorldFeatureSectionModel(
    var uuid: String = "",
    var title: String = "",
    @SerialName("world_feature") var worldFeature: String = "",
    var type: Int = 0,
    var order: Int = 0,
    var updatedAt: Long,
)
