package com.qualeren.app.presentation.book.summary

/**
 * One match of a search in the summary: the characters it covers.
 */
data class SearchResult(val range: IntRange)
