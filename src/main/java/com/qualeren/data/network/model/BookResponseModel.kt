/*
 * Holds one book as decoded from a network payload, with its texts, search variants, limits,
 * ordering, nested steps and cover settings; the cover fields are mutable, the rest fixed.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from the input, but coverColor and coverTextColor have none,
 * so they must be present, even as null.
 */
@Serializable
data class BookResponseModel(
    val updatedAt: Long,
    val uuid: String,
    val name: String?,
    val searchName: String?,
    val summary1: String?,
    val summary2: String?,
    val summary3: String?,
    val summary4: String?,
    val searchSummary1: String?,
    val searchSummary2: String?,
    val searchSummary3: String?,
    val searchSummary4: String?,
    val completion: Int,
    val limitParagraphSummary: Int,
    val limitPageSummary: Int,
    val limitSynopsis: Int,
    val limitScenes : Int,
    val order: Int,
    val group: String?,
    val bookSteps: List<BookStepModel>,
    val deletedAt: Long? = null,
    var cover: String? = null,
    var coverUrl: String? = null,
    var coverColor: String?,
    var coverTextColor: String?,
    var showCoverText: Boolean = true
)
