/*
 * Rebuilds a BundleState from a parcel by reading one Bundle, and makes empty BundleState arrays
 * for Parcelable.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable

class BundleCreator : Parcelable.Creator<BundleState> {
    override fun createFromParcel(parcel: Parcel): BundleState {
        return BundleState(parcel.readBundle())
    }

    override fun newArray(size: Int): Array<BundleState?> {
        return arrayOfNulls(size)
    }
}
