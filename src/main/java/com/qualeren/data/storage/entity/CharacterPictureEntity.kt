/*
 * Stores one picture of a character with its image path, URL and upload flags. The owner is kept
 * both as characterUuid and as the character ToOne, and nothing here keeps the two in step.
 */
package com.qualeren.data.storage.entity

import app.util.AppUtils
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.UUID

@Entity
data class CharacterPictureEntity(
    @Id var id: Long = 0,

    val uuid: String = UUID.randomUUID().toString(),

    val description: String = "",

    var imagePath: String? = null,

    var imageUrl: String? = null,

    var imageUuid: String? = null,

    var imageNeedUpload: Boolean = false,

    val characterUuid: String = "",

    val createTimestamp: Long = AppUtils.getNtpTimeMillis(),

    var editTimestamp: Long = 0,

    var isDeleted: Boolean = false,

    var needToUpload: Boolean = true,

) {
    /**
     * Only clears the flag; the image fields stay as they are.
     */
    fun clearImageNeedUpload() {
        imageNeedUpload = false
    }

    @Transient
    lateinit var __boxStore: BoxStore

    var character: ToOne<CharacterEntity> = ToOne(this, CharacterPictureEntity_.character)
}
