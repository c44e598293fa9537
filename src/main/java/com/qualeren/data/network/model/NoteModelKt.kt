/*
 * Maps notes between NoteModel and the stored NoteEntity both ways, renaming timestamp and book
 * fields and filling in blank values.
 */
@file:JvmName("NoteModelKt")

package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.NoteEntity
import java.util.Locale
import java.util.UUID

/**
 * The creation time takes creationDt and the edit time takes updatedAt.
 */
fun NoteModel.toNoteEntity(): NoteEntity =
    NoteEntity(
        uuid = when (uuid.isBlank()) {
            true -> UUID.randomUUID().toString()
            false -> uuid
        },
        typeId = typeId,
        text = text,
        searchText = searchText,
        fileName = null,
        createTimestamp = creationDt,
        editTimestamp = updatedAt,
        bookUuid = book
    )

fun NoteEntity.toNoteModel(): NoteModel =
    NoteModel(
        uuid = when (uuid.isBlank()) {
            // As on the way in, a blank entity uuid is replaced with a new random one.
            true -> UUID.randomUUID().toString()
            false -> uuid
        },
        typeId = typeId,
        // fall back to the file name when the note has no text
        text = when (text.isBlank()) {
            // Blank text sends the file name instead, or the literal string "null" if there is
            // none.
            true -> fileName ?: "null"
            false -> text
        },
        searchText = when (searchText.isBlank()) {
            // Same fallback, lowercased in the default locale: "Scan.PDF" gives "scan.pdf".
            true -> fileName?.lowercase(Locale.getDefault()) ?: "null"
            false -> searchText
        },
        file = fileUuid,
        book = bookUuid,
        updatedAt = editTimestamp,
        creationDt = createTimestamp
    )
