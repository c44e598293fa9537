/*
 * ObjectBox entity for a tag whose name must be unique across tags.
 */
package com.qualeren.data.storage.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import io.objectbox.relation.ToMany

@Entity
data class NoteTagEntity(
    @Id var id: Long = 0,
    @Unique val name: String = ""
) {

    @Transient
    lateinit var __boxStore: BoxStore

    /**
     * Not stored itself; filled from the notes whose tags list holds this tag.
     */
    @Backlink(to = "tags")
    var notes: ToMany<NoteEntity> = ToMany(this, NoteTagEntity_.notes)

}
