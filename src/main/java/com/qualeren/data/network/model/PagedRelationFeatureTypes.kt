/*
 * Serializable page holding an integer count and a list of relation feature type results.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedRelationFeatureTypes(
    val count: Int,
    val results: List<RelationFeatureTypeResponseModel>
)
