/*
 * Carries one world feature as decoded from a network response.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * updatedAt has no default, so every decoded response must carry it; title may be null.
 */
@Serializable
data class WorldFeatureResponseModel(
    var uuid: String = "",
    var title: String?,
    var world: String = "",
    var type: Int = 0,
    var order: Int = 0,
    var isHidden: Boolean = false,
    var updatedAt: Long,
    val deletedAt: Long? = null,
)
