package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.bundle.ParcelableMap

/**
 * Parcelable.Creator of the app's parcelables, chosen by [id]: 16 reads a [ParcelableMap] back in
 * the order its writeToParcel writes it (the entry count, then each key and its value).
 */
class ParcelCreator(private val id: Int) : Parcelable.Creator<ParcelableMap> {

    override fun createFromParcel(parcel: Parcel): ParcelableMap {
        val size = parcel.readInt()
        val map = HashMap<String, Parcelable>(size)
        repeat(size) {
            val key = parcel.readString()!!
            map[key] = parcel.readParcelable(ParcelableMap::class.java.classLoader)!!
        }
        return ParcelableMap(map)
    }

    override fun newArray(size: Int): Array<ParcelableMap?> = arrayOfNulls(size)
}
