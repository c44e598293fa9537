/*
 * Same fields as ResponseFileModel plus integer width and height, none with a default.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ResponseImageModel(
    val id: Long,
    val uuid: String,
    val url: String,
    val width: Int,
    val height: Int
)
