package com.qualeren.domain.model.enums

import android.os.Parcel
import android.os.Parcelable
import android.webkit.MimeTypeMap
import java.util.Locale

/**
 * The kind of a note or a picked attachment. The id is what notes store and send (typeId);
 * ConfirmMediaFragment branches on the ordinal, which equals the id.
 */
enum class MediaType(val id: Int) : Parcelable {
  TEXT(id = 0),
  FILE(id = 1),
  IMAGE(id = 2),
  VIDEO(id = 3);

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MediaType> = object : Parcelable.Creator<MediaType> {
      override fun createFromParcel(parcel: Parcel): MediaType = getValueById(parcel.readInt())
      override fun newArray(size: Int): Array<MediaType?> = arrayOfNulls(size)
    }

    /**
     * A null or unknown id falls back to TEXT.
     */
    fun getValueById(id: Int?): MediaType {
      for (type in values()) {
        if (type.id == id) {
          return type
        }
      }
      return TEXT
    }

    /**
     * An attachment is an image or a video by the MIME type of its extension, else a file.
     */
    fun getValueByFileNameOrPath(path: String): MediaType {
      val extension = path.substringAfterLast('.', "").lowercase(Locale.ROOT)
      val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
      return when {
        mimeType.startsWith("image/") -> IMAGE
        mimeType.startsWith("video/") -> VIDEO
        else -> FILE
      }
    }
  }
}
