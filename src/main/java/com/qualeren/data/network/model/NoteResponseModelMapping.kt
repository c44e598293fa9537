@file:JvmName("NoteResponseModelKt")

package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.NoteEntity
import java.util.UUID

/**
 * Null text and searchText become empty.
 */
fun NoteResponseModel.toNoteEntity() = NoteEntity(
    // A blank uuid from the server gets a fresh local one
    uuid = if (this.uuid.isBlank()) UUID.randomUUID().toString() else this.uuid,
    typeId = this.typeId,
    text = this.text ?: "",
    searchText = this.searchText ?: "",
    fileUuid = this.file,
    fileUrl = this.fileUrl,
    createTimestamp = this.creationDt,
    editTimestamp = this.updatedAt,
    bookUuid = this.book,
)
