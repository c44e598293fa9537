/*
 * Holds one group record that kotlinx.serialization can decode.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from input, while name and updatedAt must appear.
 */
@Serializable
data class GroupResponseModel(
    var uuid: String = "",
    var name: String?,
    var order: Int = 0,
    var updatedAt: Long,

    val deletedAt: Long? = null,
)
