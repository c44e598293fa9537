/*
 * Holds one scene tag and converts it to and from an Android Parcel. writeToParcel writes id,
 * uuid, name, color and the three flags in that order, and CREATOR reads them back in the same
 * order. Each Boolean is stored as an Int.
 */
package com.qualeren.domain.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.qualeren.domain.model.enums.DefaultSceneTag

data class SceneTag(var id: Long = 0, var uuid: String = "", var name: String = "", var color: Int = 0,
                    var editable: Boolean = true, var isDeleted: Boolean = false, var needToUpload: Boolean = true
): Parcelable {

    // A blank name falls back to the localized name of the default tag with the same color
    fun getLocalizedName(context: Context): String {
        return if (name.isBlank()) {
            // If no default tag matches the color, the blank name itself is returned.
            DefaultSceneTag.getOrNullByColor(color)?.let { context.getString(it.nameResId) } ?: name
        } else {
            name
        }
    }

    companion object CREATOR : Parcelable.Creator<SceneTag> {
        override fun createFromParcel(parcel: Parcel): SceneTag {
            // Arguments must be read in exactly the order writeToParcel wrote them. Reordering one
            // read shifts every value after it.
            return SceneTag(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SceneTag?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeInt(color)
        // Written as 1 or 0. The reader treats any nonzero Int as true.
        parcel.writeInt(if (editable) 1 else 0)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(if (needToUpload) 1 else 0)
    }
}
