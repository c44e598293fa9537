/*
 * Decoded record of a file's numeric id, uuid and url; all three fields are required.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ResponseFileModel(
    val id: Long,
    val uuid: String,
    val url: String
)
