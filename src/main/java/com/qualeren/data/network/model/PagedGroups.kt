/*
 * Decodes a count and a GroupResponseModel list; both keys are required.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedGroups(
    val count: Int,
    val results: List<GroupResponseModel>,
)
