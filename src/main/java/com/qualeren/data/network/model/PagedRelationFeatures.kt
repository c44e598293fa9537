/*
 * Serializable page holding an integer count and a list of relation feature results.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedRelationFeatures(
    val count: Int,
    val results: List<RelationFeatureResponseModel>
)
