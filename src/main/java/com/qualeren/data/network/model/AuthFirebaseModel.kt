/*
 * Serializable model that wraps one token string under the key firebaseToken.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthFirebaseModel(
    val firebaseToken: String
)
