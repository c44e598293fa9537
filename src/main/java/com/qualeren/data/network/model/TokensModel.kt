/*
 * Carries the access and refresh token strings decoded from a JSON response.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
data class TokensModel (
    @SerialName("access") val access: String,
    @SerialName("refresh") val refresh: String
)
