@file:JvmName("NoteResponseModelKt")

package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.NoteEntity
import java.util.UUID

/**
 * Null text and searchText become empty; for typeId 1, noteContent gets the literal string "null",
 * otherwise the raw text.
 */
fun NoteResponseModel.toNoteEntity() = NoteEntity(
    // A blank uuid from the server gets a fresh local one
    uuid = if (this.uuid.isBlank()) UUID.randomUUID().toString() else this.uuid,
    typeId = this.typeId,
    text = this.text ?: "",
    searchText = this.searchText ?: "",
    textFormatted = null,
    noteContent = if (this.typeId == 1) "null" else this.text,
    file = this.file,
    fileUrl = this.fileUrl,
    creationDate = this.creationDt,
    updateDate = this.updatedAt,
    book = this.book,
)
