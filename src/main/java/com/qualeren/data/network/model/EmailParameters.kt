/*
 * Serializable data class that wraps a single email address string.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class EmailParameters(val email: String)
