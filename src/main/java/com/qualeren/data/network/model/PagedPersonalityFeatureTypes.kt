/*
 * Decodes a count and a PersonalityFeatureTypeResponseModel list; both keys are required.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedPersonalityFeatureTypes(
    val count: Int,
    val results: List<PersonalityFeatureTypeResponseModel>,
)
