/*
 * Holds one section of a world feature (its title, parent feature ids, type, ordered elements,
 * position and timestamps) and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed sequence, and Creator.createFromParcel reads them
 * back in that same sequence. Both timestamps default to AppUtils NTP time.
 */
package com.qualeren.domain.model.world

import android.os.Parcel
import android.os.Parcelable
import app.util.AppUtils
import com.qualeren.domain.model.enums.world.WorldFeatureSectionType

data class WorldFeatureSection(
    var id: Long = 0,
    var uuid: String = "",
    var title: String = "",
    var worldFeatureId: Long = 0,
    var worldFeatureUuid: String = "",
    var worldFeatureSectionType: WorldFeatureSectionType = WorldFeatureSectionType.CUSTOM,
    var elements: List<WorldFeatureSectionElement> = listOf(),
    var order: Int = 0,
    var createTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var editTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var isDeleted: Boolean = false,
    val needToUpload: Boolean = true,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorldFeatureSection> = Creator()
    }

    class Creator : Parcelable.Creator<WorldFeatureSection> {
        override fun createFromParcel(parcel: Parcel): WorldFeatureSection {
            return WorldFeatureSection(
                id = parcel.readLong(),
                uuid = parcel.readString()!!,
                title = parcel.readString()!!,
                worldFeatureId = parcel.readLong(),
                worldFeatureUuid = parcel.readString()!!,
                worldFeatureSectionType = WorldFeatureSectionType.valueOf(parcel.readString()!!),
                elements = List(parcel.readInt()) {
                    WorldFeatureSectionElement.CREATOR.createFromParcel(parcel)
                },
                order = parcel.readInt(),
                createTimestamp = parcel.readLong(),
                editTimestamp = parcel.readLong(),
                isDeleted = parcel.readInt() != 0,
                needToUpload = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WorldFeatureSection?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must mirror createFromParcel exactly, because changing one side only
     * misaligns every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(title)
        dest.writeLong(worldFeatureId)
        dest.writeString(worldFeatureUuid)
        dest.writeString(worldFeatureSectionType.name)
        dest.writeInt(elements.size)
        elements.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(order)
        dest.writeLong(createTimestamp)
        dest.writeLong(editTimestamp)
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(if (needToUpload) 1 else 0)
    }
}
