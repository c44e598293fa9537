/*
 * Decodes a count and a NoteResponseModel list; both keys are required.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedNotes(
    val count: Int,
    val results: List<NoteResponseModel>,
)
