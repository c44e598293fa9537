/*
 * Carries one world feature section element decoded by kotlinx.serialization.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from the input, but value and updatedAt must appear.
 */
@Serializable
data class WorldFeatureSectionElementResponseModel(
    var uuid: String = "",
    var value: String?,
    var worldFeatureSection: String = "",
    var order: Int = 0,
    var type: Int = 0,
    var updatedAt: Long,
    val deletedAt: Long? = null,
)
