/*
 * A Parcelable data class for one feature of a world: a title, the owning world by both id and
 * uuid, a list of sections, a type, an order, timestamps, and hidden, deleted and upload flags. By
 * default it is a CUSTOM feature that is visible, not deleted and marked as needing upload. Each
 * timestamp default calls AppUtils.getNtpTimeMillis() on its own, so the two values may differ.
 * equals, hashCode and toString are written by hand over the same thirteen properties, so a new
 * constructor property must be added to all three.
 */
package com.qualeren.domain.model.world

import android.os.Parcelable

import app.util.AppUtils

import com.qualeren.domain.model.enums.world.WorldFeatureType

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the primary constructor properties only.
 */
@Parcelize
data class WorldFeature(
    var id: Long = 0,
    var uuid: String = "",
    var title: String = "",
    var worldId: Long = 0,
    var worldUuid: String = "",
    var sections: List<WorldFeatureSection> = emptyList(),
    var type: WorldFeatureType = WorldFeatureType.CUSTOM,
    var order: Int = 0,
    var createTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var editTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var isHidden: Boolean = false,
    var isDeleted: Boolean = false,
    val needToUpload: Boolean = true,
) : Parcelable {
    /**
     * sections is compared with List.equals, so element order and each WorldFeatureSection's own
     * equality both count.
     */
    override fun equals(other: Any?): Boolean {
        return other is WorldFeature &&
                id == other.id &&
                uuid == other.uuid &&
                title == other.title &&
                worldId == other.worldId &&
                worldUuid == other.worldUuid &&
                sections == other.sections &&
                type == other.type &&
                order == other.order &&
                createTimestamp == other.createTimestamp &&
                editTimestamp == other.editTimestamp &&
                isHidden == other.isHidden &&
                isDeleted == other.isDeleted &&
                needToUpload == other.needToUpload
    }

    override fun hashCode(): Int {
        // The hash starts from id and, for each later property, multiplies by 31 and adds that
        // property's hash. Int overflow wraps silently. Equal objects still hash equally because
        // the properties match those in equals.
        var hash = id.hashCode()
        hash = 31 * hash + uuid.hashCode()
        hash = 31 * hash + title.hashCode()
        hash = 31 * hash + worldId.hashCode()
        hash = 31 * hash + worldUuid.hashCode()
        hash = 31 * hash + sections.hashCode()
        hash = 31 * hash + type.hashCode()
        hash = 31 * hash + order.hashCode()
        hash = 31 * hash + createTimestamp.hashCode()
        hash = 31 * hash + editTimestamp.hashCode()
        hash = 31 * hash + isHidden.hashCode()
        hash = 31 * hash + isDeleted.hashCode()
        hash = 31 * hash + needToUpload.hashCode()
        return hash
    }

    override fun toString(): String {
        return "WorldFeature(id=$id, uuid=$uuid, title=$title, worldId=$worldId, worldUuid=$worldUuid, sections=$sections, type=$type, order=$order, createTimestamp=$createTimestamp, editTimestamp=$editTimestamp, isHidden=$isHidden, isDeleted=$isDeleted, needToUpload=$needToUpload)"
    }
}
