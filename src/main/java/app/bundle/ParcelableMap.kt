/*
 * Wraps a string-to-Parcelable map so it can go into a parcel, with CREATOR delegated to
 * ParcelCreator(16).
 */
package app.bundle

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ParcelCreator

import java.util.HashMap

class ParcelableMap(val map: HashMap<String, Parcelable>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        // Writes the count first, then key and value pairs in map iteration order.
        out.writeInt(map.size)
        for ((key, value) in map) {
            out.writeString(key)
            out.writeParcelable(value, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ParcelableMap> by ParcelCreator(16)
}
