/*
 * Holds the one string read from the JSON field whose key is the sentence "Websocket connection
 * successful!".
 */
package com.qualeren.data.network.model.socket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectionEstablishedEventModel(
    @Json(name = "Websocket connection successful!") var text: String,
)
