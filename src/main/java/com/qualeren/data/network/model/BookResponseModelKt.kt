/*
 * Builds a BookEntity from a BookResponseModel. Each null text field becomes an empty string, and
 * each step is converted with BookStepModel.toBookStep before the entity is built.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.BookEntity

/**
 * A null group becomes an empty groupUuid, which BookEntity.toBookModel reads back as null when no
 * related group is attached. cover, coverUrl, the colours and showCoverText pass through exactly
 * as received.
 */
fun BookResponseModel.toBookEntity(): BookEntity {
    val steps = this.bookSteps.map { it.toBookStep() }
    // Both timestamps are set from updatedAt.
    return BookEntity(
        uuid = this.uuid,
        name = this.name ?: "",
        searchName = this.searchName ?: "",
        summary1 = this.summary1 ?: "",
        summary2 = this.summary2 ?: "",
        summary3 = this.summary3 ?: "",
        summary4 = this.summary4 ?: "",
        searchSummary1 = this.searchSummary1 ?: "",
        searchSummary2 = this.searchSummary2 ?: "",
        searchSummary3 = this.searchSummary3 ?: "",
        searchSummary4 = this.searchSummary4 ?: "",
        completion = this.completion,
        limitParagraphSummary = this.limitParagraphSummary,
        limitPageSummary = this.limitPageSummary,
        limitSynopsis = this.limitSynopsis,
        limitScenes = this.limitScenes,
        order = this.order,
        steps = steps,
        createTimestamp = this.updatedAt,
        editTimestamp = this.updatedAt,
        groupUuid = this.group ?: "",
        coverUuid = this.cover,
        coverUrl = this.coverUrl,
        coverColor = this.coverColor,
        coverTextColor = this.coverTextColor,
        showCoverText = this.showCoverText,
    )
}
