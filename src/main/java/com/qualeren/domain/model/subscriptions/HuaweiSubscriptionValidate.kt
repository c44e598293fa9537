/*
 * Carries a subscription id and a purchase token across a Parcel. writeToParcel writes the two
 * strings in field order, and the nested Creator, reached through the static CREATOR field, reads
 * them back in that same order. Swapping either side's order would silently exchange the two
 * values.
 */
package com.qualeren.domain.model.subscriptions

import android.os.Parcel
import android.os.Parcelable

data class HuaweiSubscriptionValidate(
        var subscriptionId: String = "",
        var purchaseToken: String = ""
) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(subscriptionId)
                parcel.writeString(purchaseToken)
        }

        override fun describeContents(): Int {
                return 0
        }

        class Creator : Parcelable.Creator<HuaweiSubscriptionValidate> {
                override fun createFromParcel(parcel: Parcel): HuaweiSubscriptionValidate {
                        // Both arguments are read positionally. A parcel not produced by
                        // writeToParcel could yield a null string and make !! throw.
                        return HuaweiSubscriptionValidate(
                                parcel.readString()!!,
                                parcel.readString()!!
                        )
                }

                override fun newArray(size: Int): Array<HuaweiSubscriptionValidate?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<HuaweiSubscriptionValidate> = Creator()
        }
}
