/*
 * Decoded page that holds a count and a list of appearance feature type models.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedAppearanceFeatureTypes(
    val count: Int,
    val results: List<AppearanceFeatureTypeResponseModel>,
)
