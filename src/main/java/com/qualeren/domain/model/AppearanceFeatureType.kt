/*
 * A feature type that is either one of the enum's built-in kinds or CUSTOM. When no name is
 * stored, its display name is resolved from context resources. It supports Parcelable both on its
 * own and embedded inside AppearanceFeature's parcel.
 */
package com.qualeren.domain.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.qualeren.domain.model.enums.AppearanceFeatureTypeType

data class AppearanceFeatureType(
    var id: Long = 0,
    var uuid: String = "",
    var name: String = "",
    var type: AppearanceFeatureTypeType = AppearanceFeatureTypeType.CUSTOM,
    var system: Boolean = false,
    var isDeleted: Boolean = false,
    var needSyncDeletedStatus: Boolean = false,
    val needToUpload: Boolean = true
) : Parcelable {

    /**
     * A CUSTOM type whose name is exactly "" looks up getOrNull(id) and uses that entry's string
     * resource, falling back to the empty name if there is none. Other types fall back to
     * type.nameResId only when the name is blank. For example, a non-CUSTOM type named "  " shows
     * the resource string, but a CUSTOM one shows "  " unchanged.
     */
    fun getLocalizedName(context: Context): String {
        return if (type == AppearanceFeatureTypeType.CUSTOM) {
            if (name == "") {
                AppearanceFeatureTypeType.getOrNull(id)?.nameResId?.let { context.getString(it) } ?: name
            } else {
                name
            }
        } else {
            if (name.isBlank()) {
                context.getString(type.nameResId)
            } else {
                name
            }
        }
    }

    /**
     * Compares all eight fields, sync flags included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppearanceFeatureType) return false
        if (id != other.id) return false
        if (uuid != other.uuid) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (system != other.system) return false
        if (isDeleted != other.isDeleted) return false
        if (needSyncDeletedStatus != other.needSyncDeletedStatus) return false
        return needToUpload == other.needToUpload
    }

    /**
     * Mixes the same eight fields as equals with the usual multiply-by-31 step, keeping equal
     * instances hashed alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + system.hashCode()
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + needSyncDeletedStatus.hashCode()
        result = 31 * result + needToUpload.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppearanceFeatureType(id=$id, uuid=$uuid, name=$name, type=$type, system=$system, isDeleted=$isDeleted, needSyncDeletedStatus=$needSyncDeletedStatus, needToUpload=$needToUpload)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeString(name)
        // The enum travels by constant name. valueOf in createFromParcel throws
        // IllegalArgumentException for a name with no matching constant.
        parcel.writeString(type.name)
        parcel.writeInt(if (system) 1 else 0)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(if (needSyncDeletedStatus) 1 else 0)
        parcel.writeInt(if (needToUpload) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppearanceFeatureType> {
        /**
         * Must read in the write order, because AppearanceFeature calls this in the middle of its
         * own parcel, and any extra or missing read shifts its later fields.
         */
        override fun createFromParcel(parcel: Parcel): AppearanceFeatureType {
            return AppearanceFeatureType(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                AppearanceFeatureTypeType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AppearanceFeatureType?> {
            return arrayOfNulls(size)
        }
    }
}
