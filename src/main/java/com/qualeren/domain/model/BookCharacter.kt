/*
 * Turns a book character into an Android Parcel and rebuilds it from one. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in that same order, so the
 * two must always change together. The nullable avatar is preceded by a 0/1 marker, each list by
 * its element count, and booleans are stored as ints. The companion CREATOR field is how Android
 * finds the creator.
 */
package com.qualeren.domain.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class BookCharacter(
        var id: Long = 0,
        var uuid: String = "",
        var name: String = "",
        var descripton: String = "",
        var biography: String = "",

        var avatar: RemoteFile? = null,
        var imageUuid: String? = null,
        var imageUrl: String? = null,
        var imageNeedUpload: Boolean = false,

        var order : Int = 0,

        var appearance : MutableList<AppearanceFeature> = mutableListOf(),
        var personality: MutableList<PersonalityFeature> = mutableListOf(),
        var relations: MutableList<RelationFeature> = mutableListOf(),
        var pictures: MutableList<CharacterPicture> = mutableListOf(),

        var bookId: Long = 0,
        var bookName: String = "",
        var bookUuid: String? = null,

        var isGroupShared: Boolean = false,
        var isDeleted : Boolean = false,
        var needToUpload: Boolean = true
): Parcelable{

    /**
     * This write order is the whole format: a field added here must be read at the same position
     * in createFromParcel, or every later read shifts and misreads data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(descripton)
        parcel.writeString(biography)
        // A marker int tells the reader whether RemoteFile fields follow: 0 means no avatar, 1
        // means the avatar is written next.
        if(avatar == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            avatar!!.writeToParcel(parcel, flags)
        }
        // writeString accepts null, so these nullable strings need no marker.
        parcel.writeString(imageUuid)
        parcel.writeString(imageUrl)
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if(imageNeedUpload) 1 else 0)
        parcel.writeInt(order)
        // The count comes before the elements. For example, two appearance features write 2 and
        // then each feature's fields, and the reader loops exactly that many times.
        parcel.writeInt(appearance.size)
        appearance.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(personality.size)
        personality.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(relations.size)
        relations.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(pictures.size)
        pictures.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeLong(bookId)
        parcel.writeString(bookName)
        parcel.writeString(bookUuid)
        parcel.writeInt(if(isGroupShared) 1 else 0)
        parcel.writeInt(if(isDeleted) 1 else 0)
        parcel.writeInt(if(needToUpload) 1 else 0)
    }

    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator: Parcelable.Creator<BookCharacter> {
        override fun createFromParcel(parcel: Parcel): BookCharacter {
            // Starts from a default instance with empty lists, so the loops below append into
            // fresh lists.
            val char = BookCharacter()

            char.id = parcel.readLong()
            // The !! throws if this position holds a null string; the writer stores these
            // non-nullable properties here.
            char.uuid = parcel.readString()!!
            char.name = parcel.readString()!!
            char.descripton = parcel.readString()!!
            char.biography = parcel.readString()!!
            // Reads the avatar marker written before the optional RemoteFile.
            val checkIndex = parcel.readInt()
            if(checkIndex == 0){
                char.avatar = null
            }else{
                char.avatar = RemoteFile.CREATOR.createFromParcel(parcel)
            }
            char.imageUuid = parcel.readString()
            char.imageUrl = parcel.readString()
            char.imageNeedUpload = parcel.readInt() != 0
            char.order = parcel.readInt()

            val appLen = parcel.readInt()
            for(i in 0 until appLen){
                char.appearance.add(
                        AppearanceFeature.CREATOR.createFromParcel(parcel)
                )
            }
            val persLen = parcel.readInt()
            for(i in 0 until persLen){
                char.personality.add(
                        PersonalityFeature.CREATOR.createFromParcel(parcel)
                )
            }
            val relLen = parcel.readInt()
            for(i in 0 until relLen){
                // The RelationFeature creator comes from the kotlinx.parcelize helper rather than
                // a CREATOR field.
                char.relations.add(
                        parcelableCreator<RelationFeature>().createFromParcel(parcel)
                )
            }


            val picLen = parcel.readInt()
            for(i in 0 until picLen){
                char.pictures.add(
                        CharacterPicture.CREATOR.createFromParcel(parcel)
                )
            }



            // These trailing fields are read in the order writeToParcel wrote them.
            char.bookId = parcel.readLong()
            char.bookName = parcel.readString()!!
            char.bookUuid = parcel.readString()

            char.isGroupShared = parcel.readInt() != 0
            char.isDeleted = parcel.readInt() != 0
            char.needToUpload = parcel.readInt() != 0

            return char
        }

        override fun newArray(size: Int): Array<BookCharacter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookCharacter> = Creator()
    }


}
