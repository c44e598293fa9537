/*
 * Stores a named group whose books are filled from the group ToOne on each BookEntity. Because
 * name is unique, putting a second group with the same name fails.
 */
package com.qualeren.data.storage.entity

import app.util.AppUtils
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import io.objectbox.relation.ToMany
import java.util.UUID

@Entity
data class GroupEntity(
    @Id(assignable = true) var id: Long = 0,

    val uuid: String = UUID.randomUUID().toString(),

    @Unique var name: String = "",

    var order: Int = 0,

    val createTimestamp: Long = AppUtils.getNtpTimeMillis(),

    var editTimestamp: Long = 0,

    var isDeleted: Boolean = false,

    var needToUpload: Boolean = true,

    var expanded: Boolean = false
) {

    @Transient
    lateinit var __boxStore: BoxStore

    @Backlink(to = "group")
    var books: ToMany<BookEntity> = ToMany(this, GroupEntity_.books)
}
