/*
 * Parcelable record of nine purchase fields: three strings, a timestamp, a state code, a token, a
 * quantity and two flags. writeToParcel serialises them in declaration order.
 * Creator.createFromParcel reads them in the identical order, so adding or moving a field means
 * changing both methods together.
 */
package com.qualeren.domain.model.subscriptions

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionRestore(
        var orderId: String = "",
        var packageName: String = "",
        var productId: String = "",
        var purchaseTime: Long = 0,
        var purchaseState: Int = 0,
        var purchaseToken: String = "",
        var quantity: Int = 0,
        var autoRenewing: Boolean = false,
        var acknowledged: Boolean = false
) : Parcelable {
    /**
     * Order here is the wire format. Strings, the long and the ints are written by type, and the
     * two booleans become ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(packageName)
        parcel.writeString(productId)
        parcel.writeLong(purchaseTime)
        parcel.writeInt(purchaseState)
        parcel.writeString(purchaseToken)
        parcel.writeInt(quantity)
        // Booleans are stored as 1 or 0 because each one is written with writeInt.
        parcel.writeInt(if (autoRenewing) 1 else 0)
        parcel.writeInt(if (acknowledged) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubscriptionRestore> {
        override fun createFromParcel(parcel: Parcel): SubscriptionRestore {
            // Arguments follow constructor order, which matches the write order. For example,
            // autoRenewing=true is written as 1 and read as 1 != 0, giving true. Any non-zero
            // value also reads as true.
            return SubscriptionRestore(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SubscriptionRestore?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionRestore> = Creator()
    }
}
