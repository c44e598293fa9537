/*
 * Holds one personality feature's text, linked to a character and to a feature type, along with
 * deletion and upload flags, and writes all of it to a Parcel. The nested type is written inline
 * by its own writeToParcel and read back through its CREATOR, so the field orders of both classes
 * must stay matched.
 */
package com.qualeren.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PersonalityFeature(
    var id: Long = 0,
    var uuid: String = "",
    var text: String = "",
    var type: PersonalityFeatureType = PersonalityFeatureType(),
    var characterId: Long = 0,
    var personalityFeatureTypeUuid: String = "",
    var characterUuid: String = "",
    var isDeleted: Boolean = false,
    val needToUpload: Boolean = true,
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        PersonalityFeatureType.CREATOR.createFromParcel(parcel),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeString(text)
        // Written in place, with no null marker ahead of it, so the constructor reads the type's
        // fields directly.
        type.writeToParcel(parcel, flags)
        parcel.writeLong(characterId)
        parcel.writeString(personalityFeatureTypeUuid)
        parcel.writeString(characterUuid)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(if (needToUpload) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PersonalityFeature> {
            override fun createFromParcel(parcel: Parcel): PersonalityFeature {
                return PersonalityFeature(parcel)
            }

            override fun newArray(size: Int): Array<PersonalityFeature?> {
                return arrayOfNulls(size)
            }
        }
    }
}
