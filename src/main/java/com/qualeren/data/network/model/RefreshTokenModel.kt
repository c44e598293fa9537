/*
 * Serializable network model carrying a single refresh token string.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenModel(
    val refresh: String
)
