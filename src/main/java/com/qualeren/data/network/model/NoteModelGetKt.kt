/*
 * Converts a fetched note into the local storage entity, carrying the file id and URL over and
 * leaving the file name null.
 */
@file:JvmName("NoteModelGetKt")

package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.NoteEntity
import java.util.UUID

fun NoteModelGet.toNoteEntity(): NoteEntity =
    NoteEntity(
        uuid = when (uuid.isBlank()) {
            // A blank uuid gets a fresh random one, so two conversions of the same blank model
            // yield different ids.
            true -> UUID.randomUUID().toString()
            false -> uuid
        },
        typeId = typeId,
        text = text,
        searchText = searchText,
        fileName = null,
        // file data
        fileUuid = file,
        fileUrl = fileUrl,
        createTimestamp = creationDt,
        editTimestamp = updatedAt,
        // book data
        bookUuid = book
    )
