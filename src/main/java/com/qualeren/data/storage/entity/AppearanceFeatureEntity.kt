/*
 * ObjectBox entity for a text appearance feature with a random UUID, created flagged for upload
 * and deleted by flag rather than removed.
 */
package com.qualeren.data.storage.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.UUID
import app.util.AppUtils

@Entity
data class AppearanceFeatureEntity(
    @Id var id: Long = 0,

    val uuid: String = UUID.randomUUID().toString(),

    var text: String = "",

    val createTimestamp: Long = AppUtils.getNtpTimeMillis(),

    var editTimestamp: Long = 0,

    var appearanceFeatureTypeUuid: String = "",

    var characterUuid: String = "",

    var isDeleted: Boolean = false,

    var needToUpload: Boolean = true
) {

    // Lets the relations load their targets once the row is read back from the store.
    @Transient
    lateinit var __boxStore: BoxStore

    /**
     * ToOne links to the type and character rows; the UUID string fields above are separate and
     * these links do not set them.
     */
    var type: ToOne<AppearanceFeatureTypeEntity> = ToOne(this, AppearanceFeatureEntity_.type)
    var character: ToOne<CharacterEntity> = ToOne(this, AppearanceFeatureEntity_.character)

    /**
     * Leaves needToUpload unchanged.
     */
    fun markDeleted() {
        isDeleted = true
    }

}
