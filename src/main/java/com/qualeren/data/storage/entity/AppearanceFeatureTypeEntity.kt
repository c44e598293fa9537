/*
 * ObjectBox entity for an appearance feature type with a caller-assignable id and a unique name,
 * deleted by flag and tracked for upload and for deleted-status sync.
 */
package com.qualeren.data.storage.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import java.util.UUID
import app.util.AppUtils

@Entity
data class AppearanceFeatureTypeEntity(
    @Id(assignable = true) var id: Long = 0,

    val uuid: String = UUID.randomUUID().toString(),

    @Unique var name: String = "",

    val system: Boolean = false,

    val type: Long = 0,

    val createTimestamp: Long = AppUtils.getNtpTimeMillis(),

    var editTimestamp: Long = 0,

    var isDeleted: Boolean = false,

    var needSyncDeletedStatus: Boolean = false,

    var needToUpload: Boolean = true
) {

    // Store reference used by ObjectBox, not persisted
    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    /**
     * Only flips isDeleted; needSyncDeletedStatus and needToUpload keep their current values.
     */
    fun markDeleted() {
        isDeleted = true
    }

}
