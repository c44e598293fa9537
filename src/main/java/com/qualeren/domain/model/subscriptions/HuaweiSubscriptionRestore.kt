/*
 * Holds a subscription id and a purchase token and lets Android move them through a Parcel. The
 * class writes both strings, and its Creator reads them back in the same order to build a new
 * instance.
 */
package com.qualeren.domain.model.subscriptions

import android.os.Parcel
import android.os.Parcelable

data class HuaweiSubscriptionRestore(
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

        class Creator : Parcelable.Creator<HuaweiSubscriptionRestore> {
                /**
                 * Reads in the order writeToParcel wrote. The !! checks assume the parcel came
                 * from writeToParcel, whose non-null String fields never write null.
                 */
                override fun createFromParcel(parcel: Parcel): HuaweiSubscriptionRestore {
                        return HuaweiSubscriptionRestore(
                                parcel.readString()!!,
                                parcel.readString()!!
                        )
                }

                override fun newArray(size: Int): Array<HuaweiSubscriptionRestore?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<HuaweiSubscriptionRestore> = Creator()
        }
}
