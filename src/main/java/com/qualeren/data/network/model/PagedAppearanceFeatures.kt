/*
 * Serializable pair of a count and appearance feature results; count isn't checked against the
 * list size.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedAppearanceFeatures(
    val count: Int,
    val results: List<AppearanceFeatureResponseModel>,
)
