/*
 * Describes a file by media type, path, optional name and optional content Uri, and makes it
 * Parcelable so it can travel in Intents or Bundles. writeToParcel and CREATOR handle the fields
 * in the same order (type, path, name, uri), and the two must stay in step.
 */
package com.qualeren.domain.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.qualeren.domain.model.enums.MediaType

data class RemoteFile(
    var type: MediaType = MediaType.TEXT,
    var filePath: String,
    var fileName: String? = null,
    var uri: Uri? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The type writes its own fields here, and MediaType.CREATOR reads them back first in
        // createFromParcel.
        type.writeToParcel(dest, flags)
        writeString(filePath)
        writeString(fileName)
        writeParcelable(uri, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteFile> = object : Parcelable.Creator<RemoteFile> {
            override fun createFromParcel(parcel: Parcel) =
                RemoteFile(
                    type = MediaType.CREATOR.createFromParcel(parcel),
                    filePath = parcel.readString()!!,
                    fileName = parcel.readString(),
                    uri = parcel.readParcelable(RemoteFile::class.java.classLoader)
                )

            override fun newArray(size: Int): Array<RemoteFile?> = arrayOfNulls(size)
        }
    }
}
