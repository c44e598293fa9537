/*
 * Serializable page wrapper pairing an integer count with decoded section response models.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedWorldFeatureSections(
    val count: Int,
    val results: List<WorldFeatureSectionResponseModel>
)
