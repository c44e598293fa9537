/*
 * Stores one element of a world feature section as an ObjectBox entity: a text value, an ordering
 * position, a fixed type and an optional image path. It carries two upload flags: needToUpload for
 * the row, defaulting to true, and imageNeedUpload for the image, defaulting to false.
 * clearImageNeedUpload resets only the second. The section link is held both as the
 * worldFeatureSectionUuid string and as a ToOne relation.
 */
package com.qualeren.data.storage.entity

import app.util.AppUtils
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.UUID

@Entity
class WorldFeatureSectionElementEntity(
    @Id var id: Long = 0L,
    val uuid: String = UUID.randomUUID().toString(),
    var value: String = "",
    var worldFeatureSectionUuid: String = "",
    var order: Int = 0,
    val type: Int = 0,
    var imagePath: String? = null,
    var imageNeedUpload: Boolean = false,
    val createTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var editTimestamp: Long = 0L,
    var isDeleted: Boolean = false,
    var needToUpload: Boolean = true
) {
    /**
     * Does not touch needToUpload or editTimestamp, so clearing the image flag leaves the row's
     * own upload state unchanged.
     */
    fun clearImageNeedUpload() { imageNeedUpload = false }

    // Relation is initialized by ObjectBox.
    @Transient
    lateinit var __boxStore: BoxStore

    /**
     * equals and hashCode compare worldFeatureSectionUuid but never this relation's target. Two
     * elements whose relations point at different sections therefore stay equal if their uuid
     * strings and other fields match.
     */
    var worldFeatureSection: ToOne<WorldFeatureSectionEntity> = ToOne(this, WorldFeatureSectionElementEntity_.worldFeatureSection)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorldFeatureSectionElementEntity) return false
        return id == other.id &&
            uuid == other.uuid &&
            value == other.value &&
            worldFeatureSectionUuid == other.worldFeatureSectionUuid &&
            order == other.order &&
            type == other.type &&
            imagePath == other.imagePath &&
            imageNeedUpload == other.imageNeedUpload &&
            createTimestamp == other.createTimestamp &&
            editTimestamp == other.editTimestamp &&
            isDeleted == other.isDeleted &&
            needToUpload == other.needToUpload
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + worldFeatureSectionUuid.hashCode()
        result = 31 * result + order
        result = 31 * result + type
        // imagePath is nullable, so an element without an image contributes 0 here.
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + imageNeedUpload.hashCode()
        result = 31 * result + createTimestamp.hashCode()
        result = 31 * result + editTimestamp.hashCode()
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + needToUpload.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorldFeatureSectionElementEntity(id=$id, uuid=$uuid, value=$value, worldFeatureSectionUuid=$worldFeatureSectionUuid, order=$order, type=$type, imagePath=$imagePath, imageNeedUpload=$imageNeedUpload, createTimestamp=$createTimestamp, editTimestamp=$editTimestamp, isDeleted=$isDeleted, needToUpload=$needToUpload)"
    }
}
