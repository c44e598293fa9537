/*
 * Packs a package name, product id and purchase token into a Parcel and rebuilds them from it. The
 * nested Creator mirrors writeToParcel's sequence of three writeString calls, so both methods must
 * change together if a field is added, removed or reordered.
 */
package com.qualeren.domain.model.subscriptions

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionValidate(
        var packageName: String = "",
        var productId: String = "",
        var purchaseToken: String = ""
) : Parcelable {
        /**
         * Order is packageName, productId, purchaseToken, and createFromParcel depends on it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(packageName)
                parcel.writeString(productId)
                parcel.writeString(purchaseToken)
        }

        override fun describeContents(): Int {
                return 0
        }

        class Creator : Parcelable.Creator<SubscriptionValidate> {
                override fun createFromParcel(parcel: Parcel): SubscriptionValidate {
                        // Each readString()!! throws if the parcel holds a null string where a
                        // field is expected.
                        return SubscriptionValidate(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!
                        )
                }

                override fun newArray(size: Int): Array<SubscriptionValidate?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                /**
                 * Android finds the static CREATOR field by reflection, so it must keep this exact
                 * name.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<SubscriptionValidate> = Creator()
        }
}
