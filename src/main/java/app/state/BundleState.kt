/*
 * Wraps a Bundle for parceling; when parcelable is set, writeToParcel sends that object inside a
 * new Bundle under "key" in place of bundle.
 */
package app.state

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf

class BundleState(var bundle: Bundle?) : Parcelable {

    var parcelable: Parcelable? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(parcelable?.let { bundleOf("key" to it) } ?: bundle)
    }

    companion object {
        @JvmField
        val CREATOR = BundleCreator()
    }
}
