/*
 * Describes a picture that belongs to a character, with its image references, upload and deletion
 * flags and a creation time, and parcels it for Android components. writeToParcel writes the
 * fields in a fixed order that Creator.createFromParcel reads back through named arguments, so
 * both must change in step.
 */
package com.qualeren.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.util.AppUtils.getNtpTimeMillis

data class CharacterPicture(
    var id: Long = 0,
    var uuid: String = "",

    var description: String = "",
    var imageRemote: RemoteFile? = null,
    var imageUuid: String? = null,
    var imageUrl: String? = null,
    var imageNeedUpload: Boolean = true,
    var createTimestamp: Long = getNtpTimeMillis(),

    var characterUuid: String = "",
    var characterId: Long = 0,

    var isDeleted: Boolean = false,

    val needToUpload: Boolean = true,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(description)
        // A local copy lets the var property be smart-cast to non-null for the call below.
        val imageRemote = imageRemote
        // A leading int marks whether the remote file follows
        if (imageRemote == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageRemote.writeToParcel(dest, flags)
        }
        // imageUuid and imageUrl may be null, and writeString and readString carry that null
        // through. The non-null strings instead go through !! on read and throw if null comes
        // back.
        dest.writeString(imageUuid)
        dest.writeString(imageUrl)
        dest.writeInt(if (imageNeedUpload) 1 else 0)
        dest.writeLong(createTimestamp)
        dest.writeString(characterUuid)
        dest.writeLong(characterId)
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(if (needToUpload) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CharacterPicture> {
        /**
         * The timestamp is read back from the parcel, so the getNtpTimeMillis default runs only
         * when a picture is built without one, not when it is unparcelled.
         */
        override fun createFromParcel(parcel: Parcel): CharacterPicture = CharacterPicture(
            id = parcel.readLong(),
            uuid = parcel.readString()!!,
            description = parcel.readString()!!,
            imageRemote = if (parcel.readInt() == 0) null else RemoteFile.CREATOR.createFromParcel(parcel),
            imageUuid = parcel.readString(),
            imageUrl = parcel.readString(),
            imageNeedUpload = parcel.readInt() != 0,
            createTimestamp = parcel.readLong(),
            characterUuid = parcel.readString()!!,
            characterId = parcel.readLong(),
            isDeleted = parcel.readInt() != 0,
            needToUpload = parcel.readInt() != 0)

        override fun newArray(size: Int): Array<CharacterPicture?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CharacterPicture> = Creator()
    }
}
