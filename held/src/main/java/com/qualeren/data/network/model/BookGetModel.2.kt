package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.BookEntity

/**
 * lastDownloadedAt is copied from the model's updatedAt, not taken from the clock, so both fields
 * match after mapping; each step converts through toBookStep.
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
    bookSteps = bookSteps.map { it.toBookStep() },
    updatedAt = updatedAt,
    lastDownloadedAt = updatedAt,
    group = group
)
