/*
 * A feature record tied to a character by characterId and characterUuid, holding its nested
 * feature type, that can pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. That order includes the
 * embedded type, whose own parcel methods run in the middle of the stream.
 */
package com.qualeren.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AppearanceFeature(
    var id: Long = 0,
    var uuid: String = "",
    var text: String = "",
    var type: AppearanceFeatureType = AppearanceFeatureType(),
    var characterId: Long = 0,
    var appearanceFeatureTypeUuid: String = "",
    var characterUuid: String = "",
    var isDeleted: Boolean = false,
    val needToUpload: Boolean = true
) : Parcelable {

    /**
     * Every field counts, including the flags isDeleted and needToUpload, so two copies that
     * differ only in needToUpload are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppearanceFeature) return false
        if (id != other.id) return false
        if (uuid != other.uuid) return false
        if (text != other.text) return false
        if (type != other.type) return false
        if (characterId != other.characterId) return false
        if (appearanceFeatureTypeUuid != other.appearanceFeatureTypeUuid) return false
        if (characterUuid != other.characterUuid) return false
        if (isDeleted != other.isDeleted) return false
        return needToUpload == other.needToUpload
    }

    /**
     * Uses the same fields as equals, so equal instances hash alike. Changing a var field changes
     * the hash, so an instance must not be mutated while it is stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + characterId.hashCode()
        result = 31 * result + appearanceFeatureTypeUuid.hashCode()
        result = 31 * result + characterUuid.hashCode()
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + needToUpload.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppearanceFeature(id=$id, uuid=$uuid, text=$text, type=$type, characterId=$characterId, appearanceFeatureTypeUuid=$appearanceFeatureTypeUuid, characterUuid=$characterUuid, isDeleted=$isDeleted, needToUpload=$needToUpload)"
    }

    /**
     * Booleans go out as 1 or 0 and come back as != 0. The type's fields are written inline by its
     * own writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeString(text)
        type.writeToParcel(parcel, flags)
        parcel.writeLong(characterId)
        parcel.writeString(appearanceFeatureTypeUuid)
        parcel.writeString(characterUuid)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(if (needToUpload) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppearanceFeature> {
        /**
         * Reads in exactly the write order, since any mismatch shifts every later field. The !!
         * reads hold because every String field was written non-null.
         */
        override fun createFromParcel(parcel: Parcel): AppearanceFeature {
            return AppearanceFeature(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                AppearanceFeatureType.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AppearanceFeature?> {
            return arrayOfNulls(size)
        }
    }
}
