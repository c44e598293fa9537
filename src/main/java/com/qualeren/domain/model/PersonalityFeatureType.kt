/*
 * Describes a kind of personality feature: a name, an enum kind, and flags for system, required,
 * deleted and sync state. getLocalizedName chooses the text to display and falls back to string
 * resources when the stored name is missing. The Parcel methods write and read every field in one
 * fixed order.
 */
package com.qualeren.domain.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.qualeren.domain.model.enums.PersonalityFeatureTypeType

data class PersonalityFeatureType(
    var id: Long = 0,
    var uuid: String = "",
    var name: String = "",
    var type: PersonalityFeatureTypeType = PersonalityFeatureTypeType.CUSTOM,
    var system: Boolean = false,
    var required: Boolean = false,
    var isDeleted: Boolean = false,
    var needSyncDeletedStatus: Boolean = false,
    val needToUpload: Boolean = true,
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        PersonalityFeatureTypeType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    fun getLocalizedName(context: Context): String {
        return if (type == PersonalityFeatureTypeType.CUSTOM) {
            // For CUSTOM, only an exactly empty name triggers a lookup by id through getOrNull. If
            // that finds no resource, the empty name comes back, and a whitespace-only name is
            // returned unchanged.
            if (name == "") PersonalityFeatureTypeType.getOrNull(id)?.nameResId?.let { context.getString(it) }
                ?: name else name
        } else {
            // For other kinds a blank name, including one that is only whitespace, falls back to
            // the kind's own resource string.
            if (this.name.isBlank()) context.getString(type.nameResId) else this.name
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(type.name)
        parcel.writeInt(if (system) 1 else 0)
        parcel.writeInt(if (required) 1 else 0)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(if (needSyncDeletedStatus) 1 else 0)
        parcel.writeInt(if (needToUpload) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PersonalityFeatureType> {
            override fun createFromParcel(parcel: Parcel): PersonalityFeatureType {
                return PersonalityFeatureType(parcel)
            }

            override fun newArray(size: Int): Array<PersonalityFeatureType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
