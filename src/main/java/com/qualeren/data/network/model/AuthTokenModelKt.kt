/*
 * Maps an AuthTokenModel field by field into the domain AuthResponse, copying all three values
 * unchanged.
 */
package com.qualeren.data.network.model

import com.qualeren.domain.model.auth.AuthResponse

fun AuthTokenModel.toAuthResponse() = AuthResponse(
    accessToken = this.accessToken,
    refreshToken = this.refreshToken,
    isFullProfile = this.isFullProfile
)
