/*
 * Serializable data class holding an email address and a confirmation code, the same two string
 * fields as EmailCodeParameters.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class EmailConfirmationModel(
    val email: String,
    val confirmationCode: String
)
