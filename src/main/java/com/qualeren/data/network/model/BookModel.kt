/*
 * Describes a single book exchanged over the network, with its name, summaries and search copies,
 * limits, ordering, optional group, nested steps and cover styling.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * Only showCoverText has a default, so input that lacks it decodes as true. The cover fields are
 * var, so they can change after decoding.
 */
@Serializable
data class BookModel(
    val updatedAt: Long,
    val uuid: String,
    val name: String,
    val searchName: String,
    val summary1: String,
    val summary2: String,
    val summary3: String,
    val summary4: String,
    val searchSummary1: String,
    val searchSummary2: String,
    val searchSummary3: String,
    val searchSummary4: String,
    val completion: Int,
    val limitParagraphSummary: Int,
    val limitPageSummary: Int,
    val limitSynopsis: Int,
    val limitScenes: Int,
    val order: Int,
    val group: String?,
    val bookSteps: List<BookStepModel>,
    var cover: String?,
    var coverColor: String?,
    var coverTextColor: String?,
    var showCoverText: Boolean = true,
)
