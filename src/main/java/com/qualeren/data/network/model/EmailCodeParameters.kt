/*
 * Serializable data class that bundles an email address with a confirmation code.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class EmailCodeParameters(val email: String, val confirmationCode: String)
