/*
 * Stores a position with a string value and carries both through an Android Parcel: writeToParcel
 * writes the long then the string, and Creator reads them back in that order.
 */
package com.qualeren.domain.model.world

import android.os.Parcel
import android.os.Parcelable

data class ListElement(
    var position: Long = 0L,
    var value: String = ""
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListElement> = Creator()
    }

    class Creator : Parcelable.Creator<ListElement> {
        override fun createFromParcel(parcel: Parcel): ListElement {
            // Reads must follow the same order as writeToParcel.
            return ListElement(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ListElement?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(position)
        dest.writeString(value)
    }
}
