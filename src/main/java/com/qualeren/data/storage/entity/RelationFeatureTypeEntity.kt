/*
 * Stores a relation type in ObjectBox whose name must be unique and which is soft-deleted through
 * a flag rather than removed.
 */
package com.qualeren.data.storage.entity

import app.util.AppUtils
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import java.util.UUID

@Entity
data class RelationFeatureTypeEntity(
    @Id(assignable = true)
    var id: Long = 0,
    var uuid: String = UUID.randomUUID().toString(),
    @Unique var name: String = "",
    var type: Long = 0L,
    var color: Int = 0,
    var system: Boolean = false,
    var createTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var editTimestamp: Long = 0L,
    var isDeleted: Boolean = false,
    var needSyncDeletedStatus: Boolean = false,
    var needToUpload: Boolean = true
) {
    /**
     * Only sets the flag, so the row stays stored and the timestamps and needSyncDeletedStatus are
     * left unchanged.
     */
    fun markDeleted() {
        isDeleted = true
    }
}
