/*
 * Carries a scene's text, search copies, order, word count, book and optional tag for
 * serialization.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * Only updatedAt lacks a default, so callers and decoded input must supply it.
 */
@Serializable
data class SceneModel(
    var uuid: String = "",
    var name: String = "",
    var searchName: String = "",
    var text: String = "",
    var searchText: String = "",
    var order: Int = 0,
    var wordCount: Int = 0,
    var book: String = "",
    var sceneTag: String? = null,
    var updatedAt: Long
)
