/*
 * Carries a socket server event as a Long createdAt, an Int messageType, a text string and a body
 * map from string keys to integers.
 */
package com.qualeren.data.network.model.socket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocketServerEventModel(
    @Json(name = "createdAt") var createdAt: Long,
    @Json(name = "messageType") var messageType: Int,
    @Json(name = "text") var text: String,
    @Json(name = "body") var body: Map<String, Int>,
)
