/*
 * ObjectBox entity for one note: text or a typed media item with optional file fields, timestamps
 * and upload flags. It links to its book both by the bookUuid string and by the book relation, and
 * to tags through a many-to-many relation. Deletion only sets a flag, so the row stays stored.
 */
package com.qualeren.data.storage.entity

import app.util.AppUtils
import com.qualeren.domain.model.enums.MediaType
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.UUID

/**
 * Each new instance gets a fresh random uuid and an NTP-based creation time unless the caller
 * passes its own.
 */
@Entity
data class NoteEntity(
    @Id var id: Long = 0,
    var uuid: String = UUID.randomUUID().toString(),
    val typeId: Int = MediaType.TEXT.id,
    val text: String = "",
    val searchText: String = "",
    var filePath: String? = null,
    var fileName: String? = null,
    var fileUuid: String? = null,
    var fileUrl: String? = null,
    var fileNeedUpload: Boolean = false,
    val createTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var editTimestamp: Long = 0L,
    var bookUuid: String = "",
    var isDeleted: Boolean = false,
    var needToUpload: Boolean = true
) {

    /**
     * Relations need the store attached; reading it before ObjectBox sets it throws, as for any
     * lateinit.
     */
    @Transient
    lateinit var __boxStore: BoxStore

    /**
     * Kept apart from bookUuid; nothing here keeps the two in step.
     */
    var book: ToOne<BookEntity> = ToOne(this, NoteEntity_.book)

    /**
     * NoteTagEntity.notes is the inverse side of this list.
     */
    var tags: ToMany<NoteTagEntity> = ToMany(this, NoteEntity_.tags)

    /**
     * Leaves needToUpload and editTimestamp untouched.
     */
    fun markDeleted() {
        isDeleted = true
    }

}
