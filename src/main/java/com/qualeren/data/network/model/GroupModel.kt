/*
 * Group record with mutable fields, serializable with kotlinx.serialization.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * Only updatedAt has no default, so it must be passed to the constructor, and decoding fails when
 * it is absent.
 */
@Serializable
data class GroupModel(
    var uuid: String = "",
    var name: String = "",
    var order: Int = 0,
    var updatedAt: Long
)
