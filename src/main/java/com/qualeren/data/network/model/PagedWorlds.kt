/*
 * Serializable page wrapper pairing an integer count with decoded world response models.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedWorlds(
    val count: Int,
    val results: List<WorldResponseModel>
)
