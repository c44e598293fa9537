package com.qualeren.data.storage.entity

import app.AppUtils
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import java.util.UUID

/**
 * An id of 0 inserts on put; reusing a persisted id overwrites that row.
 */
@Entity
data class GroupEntity(
    @Id var id: Long = 0,

    val uuid: String = UUID.randomUUID().toString(),

    var name: String = "",

    var order: Int = 0,

    val createTimestamp: Long = AppUtils.getNtpTimeMillis(),

    var editTimestamp: Long = 0,

    var isDeleted: Boolean = false,

    var needToUpload: Boolean = true,

    var expanded: Boolean = false
) {

    /**
     * Outside equals, hashCode and copy(); unset until ObjectBox initializes it.
     */
    lateinit var books: ToMany<BookEntity>
}
