package com.qualeren.data.storage.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

/**
 * Unlike notes, tags carry no uuid or sync flags, only id and name.
 */
@Entity
data class NoteTagEntity(
    @Id var id: Long = 0,
    val name: String = ""
) {

    lateinit var notes: ToMany<NoteEntity>

}
