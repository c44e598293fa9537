/*
 * Carries one search hit: a SearchResultType plus optional book, character, scene and note
 * payloads. In the parcel, the type's name comes first. Then, for each payload in the fixed order
 * book, character, scene, note, there is a 0/1 presence Int, followed by the payload's own parcel
 * data only when the Int is 1. Note is rebuilt through kotlinx.parcelize's parcelableCreator. The
 * other payloads use their CREATOR companions.
 */
package com.qualeren.domain.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.qualeren.domain.model.enums.SearchResultType

data class SearchResultEntry(
    val type: SearchResultType,
    val book: Book? = null,
    val character: BookCharacter? = null,
    val scene: Scene? =  null,
    val note: Note? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SearchResultEntry> {
        override fun createFromParcel(parcel: Parcel): SearchResultEntry {
            return SearchResultEntry(
                SearchResultType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Book.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BookCharacter.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Scene.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Note>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SearchResultEntry?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by name, not ordinal, so reordering constants keeps parcels readable,
        // but renaming one does not.
        parcel.writeString(type.name)
        if (book == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested payload is written inline into this same parcel. Its creator must consume
            // exactly those bytes for the following presence Int to line up.
            book.writeToParcel(parcel, flags)
        }
        if (character == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            character.writeToParcel(parcel, flags)
        }
        if (scene == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scene.writeToParcel(parcel, flags)
        }
        if (note == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            note.writeToParcel(parcel, flags)
        }
    }
}
