/*
 * Describes a world linked to a book and a group, holding a list of WorldFeature entries, and
 * carries it through an Android Parcel. writeToParcel writes the fields in a fixed order, with the
 * feature list sent as a count followed by each feature written in place. Creator.createFromParcel
 * reads them back in exactly that order, so any added or reordered field must change both methods
 * together.
 */
package com.qualeren.domain.model.world

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.util.AppUtils

data class World(
    var id: Long = 0L,
    var uuid: String = "",
    var bookId: Long = 0L,
    var bookName: String = "",
    var bookUuid: String? = null,
    var groupId: Long = 0L,
    var groupName: String = "",
    var groupUuid: String? = null,
    var features: MutableList<WorldFeature> = ArrayList(),
    var updatedAt: Long = AppUtils.getNtpTimeMillis(),
    var isDeleted: Boolean = false,
    val needToUpload: Boolean = true,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<World> = Creator()
    }

    class Creator : Parcelable.Creator<World> {
        override fun createFromParcel(parcel: Parcel): World {
            val id = parcel.readLong()
            val uuid = parcel.readString()!!
            val bookId = parcel.readLong()
            val bookName = parcel.readString()!!
            // bookUuid and groupUuid are nullable, so these reads keep a written null, while the
            // non-null strings are asserted with !!.
            val bookUuid = parcel.readString()
            val groupId = parcel.readLong()
            val groupName = parcel.readString()!!
            val groupUuid = parcel.readString()
            // The count written before the features sizes the list and bounds the loop, and each
            // feature reads from the same Parcel where the previous one stopped.
            val featureCount = parcel.readInt()
            val features = ArrayList<WorldFeature>(featureCount)
            repeat(featureCount) {
                features += parcelableCreator<WorldFeature>().createFromParcel(parcel)
            }
            val updatedAt = parcel.readLong()
            val isDeleted = parcel.readInt() != 0
            val needToUpload = parcel.readInt() != 0

            return World(id, uuid, bookId, bookName, bookUuid, groupId, groupName, groupUuid, features, updatedAt, isDeleted, needToUpload)
        }

        override fun newArray(size: Int): Array<World?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeLong(bookId)
        dest.writeString(bookName)
        dest.writeString(bookUuid)
        dest.writeLong(groupId)
        dest.writeString(groupName)
        dest.writeString(groupUuid)
        dest.writeInt(features.size)
        features.forEach { feature ->
            feature.writeToParcel(dest, flags)
        }
        dest.writeLong(updatedAt)
        // Booleans travel as ints, 1 for true and 0 for false, and on reading any nonzero value
        // counts as true.
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(if (needToUpload) 1 else 0)
    }
}
