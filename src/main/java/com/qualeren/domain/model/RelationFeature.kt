/*
 * Holds one relation feature linking a source to a destination, each referenced by numeric id and
 * by uuid, with its type, comment and flags; every property has a default value.
 */
package com.qualeren.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable writing and reading code from the constructor properties.
 */
@Parcelize
data class RelationFeature(
    var id: Long = 0,
    var uuid: String = "",
    var type: RelationFeatureType = RelationFeatureType(),
    var sourceId: Long = 0,
    var destinationId: Long = 0,
    var relationFeatureTypeUuid: String = "",
    var sourceUuid: String = "",
    var destinationUuid: String = "",
    var comment: String = "",
    var isDeleted: Boolean = false,
    var isTwoSided: Boolean = false,
    val needToUpload: Boolean = true,
    ) : Parcelable {

}
