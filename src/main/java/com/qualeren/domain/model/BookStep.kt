/*
 * Holds one step's counter and limit and derives a capped progress ratio from them. It parcels the
 * type first, then value and limit, in the order the Creator reads them back.
 */
package com.qualeren.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.qualeren.domain.model.enums.BookStepType

data class BookStep(
    val type: BookStepType,
    var value: Int = 0,
    var limit: Int = 0
) : Parcelable {
    val progress: Double
        get() {
            if (limit == 0) return 0.0
            // Doubles keep the fraction: value 3 with limit 4 gives 0.75, and 6 over 4 gives 1.5,
            // which is capped to 1.0. Only the top is capped, so a negative value stays negative.
            val result = value.toDouble() / limit.toDouble()
            return if (result > 1) {
                1.0
            } else {
                result
            }
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        type.writeToParcel(dest, flags)
        dest.writeInt(value)
        dest.writeInt(limit)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<BookStep> {
        override fun createFromParcel(parcel: Parcel): BookStep = BookStep(
            BookStepType.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt())

        override fun newArray(size: Int): Array<BookStep?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookStep> = Creator()
    }
}
