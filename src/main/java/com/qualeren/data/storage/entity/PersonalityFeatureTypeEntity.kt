/*
 * ObjectBox entity for a kind of personality feature with a unique name, system and required
 * markers, and sync flags. Its ids are assignable, so callers may set them, and type has no
 * default, so every constructor call must pass it.
 */
package com.qualeren.data.storage.entity

import app.util.AppUtils
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import java.util.UUID

/**
 * Declares no relations, so the store field is nullable rather than lateinit.
 */
@Entity
data class PersonalityFeatureTypeEntity(
    @Id(assignable = true) var id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),
    @Unique var name: String = "",
    val type: Long?,
    val system: Boolean = false,
    val required: Boolean = false,
    val createTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var editTimestamp: Long = 0L,
    var isDeleted: Boolean = false,
    var needSyncDeletedStatus: Boolean = false,
    var needToUpload: Boolean = true
) {

    // Store reference that ObjectBox attaches to the entity; declared explicitly as a public field.
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
