/*
 * Serializable record carrying a single mutable updatedAt value of type Long.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SeedCommonModel(
    var updatedAt: Long,
)
