/*
 * Lets a book group travel between Android components as a Parcel, with its books nested inline.
 * writeToParcel and Creator.createFromParcel share one field order, so a change to either must be
 * made in the other too.
 */
package com.qualeren.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BookGroup(
    var id: Long = 0,
    var uuid: String = "",
    var name: String = "",
    var order: Int = 0,
    var books: List<Book> = listOf(),
    var expanded: Boolean = false,
    var isDeleted: Boolean = false,
    val needToUpload: Boolean = true
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeInt(order)
        // Books are written as a count followed by each book
        dest.writeInt(books.size)
        for (book in books) {
            book.writeToParcel(dest, flags)
        }
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (expanded) 1 else 0)
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(if (needToUpload) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<BookGroup> {
        override fun createFromParcel(parcel: Parcel): BookGroup = BookGroup(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt().let { size ->
                ArrayList<Book>(size).apply { repeat(size) { add(Book.CREATOR.createFromParcel(parcel)) } }
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0)

        override fun newArray(size: Int): Array<BookGroup?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookGroup> = Creator()
    }
}
