/*
 * Holds one element of a world feature section, linked to its parent section by both id and uuid,
 * with sort order, type, an optional remote image, timestamps and upload and deletion flags. It is
 * sent through Android Parcels by writeToParcel and Creator.createFromParcel, which must read and
 * write fields in the same order. The value string can also hold a list, which parseValueToList
 * splits and updateValue rebuilds.
 */
package com.qualeren.domain.model.world

import android.os.Parcel
import android.os.Parcelable
import app.util.AppUtils
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.world.WorldFeatureSectionElementType

data class WorldFeatureSectionElement(
    var id: Long = 0,
    var uuid: String = "",
    var value: String = "",
    var worldFeatureSectionId: Long = 0,
    var worldFeatureSectionUuid: String = "",
    var order: Int = 0,
    var type: WorldFeatureSectionElementType = WorldFeatureSectionElementType.TEXT,
    var imageRemote: RemoteFile? = null,
    var imageNeedUpload: Boolean = true,
    var createTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var editTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var isDeleted: Boolean = false,
    var needToUpload: Boolean = true
) : Parcelable {

    companion object {
        const val LIST_SEPARATOR = "<-separator->"

        @JvmField
        val CREATOR: Parcelable.Creator<WorldFeatureSectionElement> = Creator()
    }

    class Creator : Parcelable.Creator<WorldFeatureSectionElement> {
        /**
         * Reads fields in exactly the order writeToParcel writes them. The type is restored by
         * enum name, so valueOf throws if the name is not a known constant.
         */
        override fun createFromParcel(source: Parcel): WorldFeatureSectionElement =
            WorldFeatureSectionElement(
                id = source.readLong(),
                uuid = source.readString()!!,
                value = source.readString()!!,
                worldFeatureSectionId = source.readLong(),
                worldFeatureSectionUuid = source.readString()!!,
                order = source.readInt(),
                type = WorldFeatureSectionElementType.valueOf(source.readString()!!),
                imageRemote = if (source.readInt() == 0) null else RemoteFile.CREATOR.createFromParcel(
                    source
                ),
                imageNeedUpload = source.readInt() != 0,
                createTimestamp = source.readLong(),
                editTimestamp = source.readLong(),
                isDeleted = source.readInt() != 0,
                needToUpload = source.readInt() != 0
            )

        override fun newArray(size: Int): Array<WorldFeatureSectionElement?> =
            arrayOfNulls(size)
    }

    override fun describeContents() = 0

    // A list value is stored as its elements joined with LIST_SEPARATOR.
    fun parseValueToList(): List<ListElement> {
        // Without this check, splitting a blank string would give one empty element instead of an
        // empty list.
        if (value.isBlank()) return ArrayList()
        // Elements are numbered from 0 by index, so "a<-separator->b" gives two elements, numbered
        // 0 and 1, with the values "a" and "b".
        return value.split(LIST_SEPARATOR).mapIndexed { index, s -> ListElement(index.toLong(), s) }
            .toList()
    }

    fun updateValue(newList: List<ListElement>) {
        // Sorting by position first means the caller's list order does not matter. An empty list
        // yields "", which parses back to an empty list.
        value = newList.sortedBy { it.position }
            .joinToString(separator = LIST_SEPARATOR, transform = { it.value })
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(uuid)
        writeString(value)
        writeLong(worldFeatureSectionId)
        writeString(worldFeatureSectionUuid)
        writeInt(order)
        writeString(type.name)
        // Writes a 0/1 presence flag before the nested RemoteFile so the reader knows whether to
        // parse it.
        if (imageRemote == null) {
            writeInt(0)
        } else {
            writeInt(1)
            imageRemote?.writeToParcel(this, flags)
        }
        // Booleans go out as 1 or 0 and are read back as "not 0".
        writeInt(if (imageNeedUpload) 1 else 0)
        writeLong(createTimestamp)
        writeLong(editTimestamp)
        writeInt(if (isDeleted) 1 else 0)
        writeInt(if (needToUpload) 1 else 0)
    }
}
