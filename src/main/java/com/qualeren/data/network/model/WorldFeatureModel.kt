/*
 * Network form of a world feature, built from a WorldFeatureEntity.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * updatedAt has no default, so decoding fails when that key is absent.
 */
@Serializable
data class WorldFeatureModel(
    var uuid: String = "",
    var title: String = "",
    var world: String = "",
    var type: Int = 0,
    var order: Int = 0,
    var isHidden: Boolean = false,
    var updatedAt: Long
)
