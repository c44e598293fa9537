/*
 * Decodes a count and a PersonalityFeatureResponseModel list; both keys are required.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedPersonalityFeatures(
    val count: Int,
    val results: List<PersonalityFeatureResponseModel>,
)
