/*
 * Holds a tag's id, name and usage count and flattens them to an Android Parcel. Reading a parcel
 * restores the fields in the same order they were written.
 */
package com.qualeren.domain.model

import android.os.Parcel
import android.os.Parcelable

data class NoteTag(
    var id: Long = 0,
    var name: String = "",
    var usageCount: Int = 0
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; a null name string fails here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(usageCount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoteTag> = object : Parcelable.Creator<NoteTag> {
            override fun createFromParcel(parcel: Parcel): NoteTag = NoteTag(parcel)
            override fun newArray(size: Int): Array<NoteTag?> = arrayOfNulls(size)
        }
    }
}
