/*
 * Holds a subscription record: timestamps, order ID and purchase-token strings, status and user.
 * It is written to a Parcel in declaration order and read back in the same order. The nullable
 * deletedAt is preceded by a presence Int. For example, null writes only 0, while 5 writes 1 and
 * then 5.
 */
package com.qualeren.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Subscription(
    var id: Int = 0,
    var createdAt: Long = 0,
    var updatedAt: Long = 0,
    var deletedAt: Long? = null,
    var orderId: String = "",
    var purchaseToken: String = "",
    var startedAt: Long = 0,
    var expiryDt: Long = 0,
    var status: Long = 0,
    var user: Long = 0
): Parcelable {
    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            return Subscription(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        // let binds the current value of the var to it, so the null check and writeLong see the
        // same value.
        deletedAt.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        parcel.writeString(orderId)
        parcel.writeString(purchaseToken)
        parcel.writeLong(startedAt)
        parcel.writeLong(expiryDt)
        // status is written and read as a Long. Both sides must use the same type, or the
        // following fields misalign.
        parcel.writeLong(status)
        parcel.writeLong(user)
    }
}
