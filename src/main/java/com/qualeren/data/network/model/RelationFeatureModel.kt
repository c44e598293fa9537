/*
 * Serializable network form of a relation feature; every field except updatedAt defaults to an
 * empty string when absent from the input.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RelationFeatureModel(
    var uuid: String = "",
    var updatedAt: Long,
    var source: String = "",
    var destination: String = "",
    var relationType: String = "",
    var comment: String = ""
)
