/*
 * ObjectBox entity for one text feature of a character. It refers to its type and character both
 * by uuid strings and by to-one relations, and deletion only sets a flag while the upload flag
 * starts true.
 */
package com.qualeren.data.storage.entity

import app.util.AppUtils
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.UUID

@Entity
data class PersonalityFeatureEntity(
    @Id var id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),
    var text: String = "",
    var createTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var editTimestamp: Long = 0L,
    var personalityFeatureTypeUuid: String = "",
    var characterUuid: String = "",
    var isDeleted: Boolean = false,
    var needToUpload: Boolean = true
) {

    @Transient
    lateinit var __boxStore: BoxStore

    /**
     * Kept apart from personalityFeatureTypeUuid; nothing here syncs them.
     */
    var type: ToOne<PersonalityFeatureTypeEntity> = ToOne(this, PersonalityFeatureEntity_.type)

    var character: ToOne<CharacterEntity> = ToOne(this, PersonalityFeatureEntity_.character)

    /**
     * Sets the flag only; needToUpload is left unchanged.
     */
    fun markDeleted() {
        isDeleted = true
    }
}
