/*
 * Serializable holder of access and refresh tokens plus a full-profile flag.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthTokenModel(
    val accessToken: String,
    val refreshToken: String,
    val isFullProfile: Boolean
)
