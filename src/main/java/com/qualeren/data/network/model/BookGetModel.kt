/*
 * Defines the serializable form of a book as it arrives from the network, and maps it into the
 * storage BookEntity. Decoding fills BookGetModel, then toBookEntity copies each field one-to-one:
 * group becomes groupUuid and every BookStepModel is converted.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.BookEntity
import kotlinx.serialization.Serializable

/**
 * No property has a default or a nullable type, so kotlinx.serialization fails decoding when any
 * key is missing or null. Each of the four summaries is paired with a matching search field.
 */
@Serializable
data class BookGetModel(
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
    val group: String,
    val bookSteps: List<BookStepModel>
)

/**
 * editTimestamp is copied from the model's updatedAt, not taken from the clock; each step converts
 * through toBookStep.
 */
fun BookGetModel.toBookEntity() = BookEntity(
    uuid = uuid,
    name = name,
    searchName = searchName,
    summary1 = summary1,
    summary2 = summary2,
    summary3 = summary3,
    summary4 = summary4,
    searchSummary1 = searchSummary1,
    searchSummary2 = searchSummary2,
    searchSummary3 = searchSummary3,
    searchSummary4 = searchSummary4,
    completion = completion,
    limitParagraphSummary = limitParagraphSummary,
    limitPageSummary = limitPageSummary,
    limitSynopsis = limitSynopsis,
    limitScenes = limitScenes,
    order = order,
    steps = bookSteps.map { it.toBookStep() },
    editTimestamp = updatedAt,
    groupUuid = group
)
