/*
 * Serializable page wrapper pairing an integer count with decoded world feature response models.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedWorldFeatures(
    val count: Int,
    val results: List<WorldFeatureResponseModel>
)
