/*
 * Serializable section as received from the server, with an optional deletedAt.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * Here title may be null, and only title and updatedAt have no default.
 */
@Serializable
data class WorldFeatureSectionResponseModel(
    var uuid: String = "",
    var title: String?,
    var worldFeature: String = "",
    var type: Int = 0,
    var order: Int = 0,
    var updatedAt: Long,
    val deletedAt: Long? = null,
)
