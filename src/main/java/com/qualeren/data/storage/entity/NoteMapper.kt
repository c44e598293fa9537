/*
 * Converts notes between the stored entity and the domain model. Reading follows the book relation
 * to fill both the book id and the book name, and turns each tag entity into a NoteTag. Writing
 * copies the fields back, derives a lowercase search text and links the book only by id. The
 * object at the end delegates to the extension functions.
 */
package com.qualeren.data.storage.entity

import com.qualeren.domain.model.Note
import com.qualeren.domain.model.NoteTag
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.MediaType
import java.util.Locale
import java.util.UUID

/**
 * With no file path there is no attachment; otherwise its media type is inferred from the path. A
 * book relation with no loaded target gives an empty book name.
 */
fun NoteEntity?.toNote() =
    if (this == null) {
        Note()
    } else {
        Note(
            id = id,
            uuid = uuid,
            type = MediaType.getValueById(typeId),
            text = text,
            bookId = book.targetId,
            bookName = book.target?.name.orEmpty(),
            tags = tags.map { it.toNoteTag() },
            attachment = filePath?.let { path ->
                RemoteFile(
                    type = MediaType.getValueByFileNameOrPath(path),
                    filePath = path,
                    fileName = fileName,
                )
            },
            fileUuid = fileUuid,
            fileUrl = fileUrl,
            fileNeedUpload = fileNeedUpload,
            createTimestamp = createTimestamp,
            bookUuid = bookUuid,
            isDeleted = isDeleted,
            needToUpload = needToUpload,
        )
    }

/**
 * searchText uses Locale.ROOT so the stored text does not depend on the device language. For
 * example, "I" becomes "i" even under a Turkish locale.
 */
fun Note.toNoteEntity(): NoteEntity {
    val entity = NoteEntity(
        id = id,
        uuid = uuid.ifBlank { UUID.randomUUID().toString() },
        text = text,
        searchText = text.lowercase(Locale.ROOT),
        filePath = attachment?.filePath,
        fileName = attachment?.fileName,
        fileUuid = fileUuid,
        fileUrl = fileUrl,
        fileNeedUpload = fileNeedUpload,
        typeId = type.id,
        createTimestamp = createTimestamp,
        bookUuid = bookUuid,
        isDeleted = isDeleted,
        needToUpload = needToUpload,
    )
    // Sets the book link by id alone, without loading or needing the book object.
    entity.book.targetId = bookId
    return entity
}

fun NoteTagEntity.toNoteTag() = NoteTag(id = id, name = name)

/** The object form the repositories and use cases call. */
object NoteMapper {
    fun toNote(value: NoteEntity?) = value.toNote()
    fun toNoteEntity(value: Note) = value.toNoteEntity()
}
