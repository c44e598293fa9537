/*
 * Serializable JSON form of a relation type; every field has a default, with color and type zero.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RelationFeatureTypeModelJson(
    var uuid: String = "",
    var name: String = "",
    var color: Int = 0,
    var type: Long = 0
)
