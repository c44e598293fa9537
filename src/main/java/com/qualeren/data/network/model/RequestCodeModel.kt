/*
 * Payload with one email string; kotlinx.serialization requires it, since it has no default.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RequestCodeModel(
    val email: String
)
