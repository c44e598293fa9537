/*
 * Converts a stored BookEntity into a BookModel. Most fields are copied directly, blank names are
 * replaced with "Untitled", the group uuid is resolved and each step is mapped through
 * BookStepModel.fromBookSteps.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.GroupEntity

/**
 * A blank name or searchName becomes "Untitled", e.g. "  " becomes "Untitled", so an empty name
 * stored by toBookEntity comes back labelled.
 */
fun BookEntity.toBookModel(): BookModel {
    // cover becomes null when the stored cover uuid is blank, and showCoverText is true unless the
    // entity holds exactly false.
    return BookModel(
        updatedAt = this.editTimestamp,
        uuid = this.uuid,
        name = if (this.name.isBlank()) "Untitled" else this.name,
        searchName = if (this.searchName.isBlank()) "Untitled" else this.searchName,
        summary1 = this.summary1,
        summary2 = this.summary2,
        summary3 = this.summary3,
        summary4 = this.summary4,
        searchSummary1 = this.searchSummary1,
        searchSummary2 = this.searchSummary2,
        searchSummary3 = this.searchSummary3,
        searchSummary4 = this.searchSummary4,
        completion = this.completion,
        limitParagraphSummary = this.limitParagraphSummary,
        limitPageSummary = this.limitPageSummary,
        limitSynopsis = this.limitSynopsis,
        limitScenes = this.limitScenes,
        order = this.order,
        // The related group's uuid wins; otherwise fall back to the stored uuid, if it is not blank
        group = (this.group.target as GroupEntity?)?.uuid ?: this.groupUuid.takeIf { it.isNotBlank() },
        bookSteps = this.steps.map { BookStepModel.fromBookSteps(it) },
        cover = this.coverUuid?.takeIf { it.isNotBlank() },
        coverColor = this.coverColor,
        coverTextColor = this.coverTextColor,
        showCoverText = this.showCoverText != false,
    )
}
