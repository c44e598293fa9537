/*
 * A read-only subset of Scene fields, with the word count already computed.
 */
package com.qualeren.domain.model

data class SceneLight(
    val id: Long,
    val name: String,
    val order: Int,
    val wordsCount: Int,
    val tag: SceneTag?,
    val editTimestamp: Long,
)
