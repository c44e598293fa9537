/*
 * Serializable page wrapper pairing an integer count with decoded section-element response models.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedWorldFeatureSectionElements(
    val count: Int,
    val results: List<WorldFeatureSectionElementResponseModel>
)
