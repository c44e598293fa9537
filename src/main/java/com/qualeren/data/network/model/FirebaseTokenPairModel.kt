/*
 * Serializable pair of token strings; having no defaults, both oldToken and newToken are required
 * when decoding.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class FirebaseTokenPairModel(
    val oldToken: String,
    val newToken: String,
)
