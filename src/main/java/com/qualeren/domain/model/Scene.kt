/*
 * Holds one scene of a book: its text, position, timestamps, optional tag and the flags used for
 * deletion and upload. It derives a word count from the text on each read. It is parceled field by
 * field, and createFromParcel reads the fields back in exactly the order writeToParcel writes
 * them.
 */
package com.qualeren.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.util.AppUtils

data class Scene(
    var id: Long = 0,
    var uuid: String = "",
    var name: String = "",
    var text: String = "",
    var order: Int = DEFAULT_SCENE_ORDER,
    var createTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var editTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var tag: SceneTag? = null,
    var bookId: Long = 0,
    var bookName: String = "",
    var bookUuid: String = "",
    var tagUuid: String? = null,
    var isDeleted: Boolean = false,
    var needToUpload: Boolean = true,
) : Parcelable {

    /**
     * A count is added only when a letter or digit starts a run. Apostrophes and hyphens keep a
     * run going, so "don't re-read it" counts 3 and "a - b" counts 2.
     */
    val wordsCount: Int
        get() {
            var count = 0
            var isInWord = false
            for (char in text) {
                if ((char.isLetter() || char.isDigit()) && !isInWord)
                    count++
                isInWord = char.isLetter() || char.isDigit() || char == '\'' || char == '-'
            }
            return count
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeString(text)
        dest.writeInt(order)
        dest.writeLong(createTimestamp)
        dest.writeLong(editTimestamp)
        // The int marker tells the reader whether the tag's fields follow. Without it,
        // createFromParcel could not tell a missing tag apart from the next field.
        if (tag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tag?.writeToParcel(dest, flags)
        }
        dest.writeLong(bookId)
        dest.writeString(bookName)
        dest.writeString(bookUuid)
        dest.writeString(tagUuid)
        // Booleans are stored as 1 or 0 and read back as != 0.
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(if (needToUpload) 1 else 0)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Scene> = object : Parcelable.Creator<Scene> {
            override fun createFromParcel(parcel: Parcel) =
                Scene(
                    id = parcel.readLong(),
                    uuid = parcel.readString()!!,
                    name = parcel.readString()!!,
                    text = parcel.readString()!!,
                    order = parcel.readInt(),
                    createTimestamp = parcel.readLong(),
                    editTimestamp = parcel.readLong(),
                    tag = if (parcel.readInt() == 0) null else SceneTag.CREATOR.createFromParcel(parcel),
                    bookId = parcel.readLong(),
                    bookName = parcel.readString()!!,
                    bookUuid = parcel.readString()!!,
                    tagUuid = parcel.readString(),
                    isDeleted = parcel.readInt() != 0,
                    needToUpload = parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<Scene?> = arrayOfNulls(size)
        }

        /**
         * This is the value order takes when a Scene is built without one.
         */
        const val DEFAULT_SCENE_ORDER = -100
    }
}
