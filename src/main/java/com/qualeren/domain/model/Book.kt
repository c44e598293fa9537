/*
 * Book holds a book's name, four summary texts, text-length limits, group link, step list and
 * cover settings, and can be passed between Android components as a Parcelable. writeToParcel
 * writes every field in a fixed order, and CREATOR.createFromParcel reads them back in exactly
 * that order. The nullable groupId and cover are each preceded by a 0/1 marker int, and steps are
 * written as a count followed by each step's own parcel data. progress averages the steps'
 * progress, getStep finds one step by type, and NEW supplies a blank book with default limits.
 */
package com.qualeren.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.util.AppUtils
import com.qualeren.domain.model.enums.BookStepType

data class Book(
    val id: Long,
    val uuid: String,
    val name: String,
    val summary1: String,
    val summary2: String,
    val summary3: String,
    val summary4: String,
    val completion: Int,
    val limitParagraphSummary: Int,
    val limitPageSummary: Int,
    val limitSynopsis: Int,
    val limitScenes: Int,
    val order: Int,
    var groupId: Long?,
    val steps: List<BookStep>,
    val updatedAt: Long = AppUtils.getNtpTimeMillis(),
    val createdAt: Long = AppUtils.getNtpTimeMillis(),
    var groupUuid: String = "",
    val isDeleted: Boolean = false,
    val needToUpload: Boolean = true,
    var coverColor: String? = null,
    var coverTextColor: String? = null,
    var showCoverText: Boolean = true,
    var cover: RemoteFile? = null,
    var coverUuid: String? = null,
    var coverUrl: String? = null,
    var coverNeedUpload: Boolean = false
) : Parcelable {
    /**
     * Mean of the steps' progress, capped at 1.0. For example, steps at 0.4 and 0.8 give 1.2 / 2 =
     * 0.6, while 0.5 and 1.7 give 1.1, which is returned as 1.0. With no steps this is 0.0 / 0,
     * which is NaN, and NaN passes the cap unchanged.
     */
    val progress: Double
        get() {
            val value = steps.sumOf { it.progress } / steps.size
            return if (value > 1) 1.0 else value
        }

    /**
     * Returns the first step with this type and throws NoSuchElementException if none matches, so
     * it fails on a book with an empty step list such as NEW.
     */
    fun getStep(type: BookStepType): BookStep {
        return steps.first { it.type == type }
    }

    companion object {
        /**
         * These defaults are used only by NEW to fill the four limit fields.
         */
        private const val SHORT_SUMMARY_LIMIT = 50
        private const val SUMMARY_LIMIT = 300
        private const val EXPANDED_SUMMARY_LIMIT = 1000
        private const val SCENES_LIMIT = 100

        // A fresh empty book, built anew on each access
        val NEW: Book
            get() = Book(
                id = 0L,
                uuid = "",
                name = "",
                summary1 = "",
                summary2 = "",
                summary3 = "",
                summary4 = "",
                completion = 0,
                limitParagraphSummary = SHORT_SUMMARY_LIMIT,
                limitPageSummary = SUMMARY_LIMIT,
                limitSynopsis = EXPANDED_SUMMARY_LIMIT,
                limitScenes = SCENES_LIMIT,
                order = 0,
                groupId = 0L,
                steps = listOf(),
                createdAt = AppUtils.getNtpTimeMillis(),
                groupUuid = "",
                isDeleted = false
            )

        /**
         * Reads fields in the same order writeToParcel writes them, so any added or reordered
         * field must be changed in both places.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Book> = object : Parcelable.Creator<Book> {
            override fun createFromParcel(parcel: Parcel): Book {
                return Book(
                    id = parcel.readLong(),
                    uuid = parcel.readString()!!,
                    name = parcel.readString()!!,
                    summary1 = parcel.readString()!!,
                    summary2 = parcel.readString()!!,
                    summary3 = parcel.readString()!!,
                    summary4 = parcel.readString()!!,
                    completion = parcel.readInt(),
                    limitParagraphSummary = parcel.readInt(),
                    limitPageSummary = parcel.readInt(),
                    limitSynopsis = parcel.readInt(),
                    limitScenes = parcel.readInt(),
                    order = parcel.readInt(),
                    groupId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    steps = ArrayList<BookStep>().apply {
                        // Reads the count written from steps.size first, then rebuilds that many
                        // steps through BookStep's own creator.
                        repeat(parcel.readInt()) { add(BookStep.CREATOR.createFromParcel(parcel)) }
                    },
                    updatedAt = parcel.readLong(),
                    createdAt = parcel.readLong(),
                    groupUuid = parcel.readString()!!,
                    isDeleted = parcel.readInt() != 0,
                    needToUpload = parcel.readInt() != 0,
                    coverColor = parcel.readString(),
                    coverTextColor = parcel.readString(),
                    showCoverText = parcel.readInt() != 0,
                    cover = if (parcel.readInt() == 0) null else RemoteFile.CREATOR.createFromParcel(parcel),
                    coverUuid = parcel.readString(),
                    coverUrl = parcel.readString(),
                    coverNeedUpload = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Book?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // These strings are always non-null here, which is why the reader can apply !! when
        // reading them back.
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeString(summary1)
        dest.writeString(summary2)
        dest.writeString(summary3)
        dest.writeString(summary4)
        dest.writeInt(completion)
        dest.writeInt(limitParagraphSummary)
        dest.writeInt(limitPageSummary)
        dest.writeInt(limitSynopsis)
        dest.writeInt(limitScenes)
        dest.writeInt(order)
        // The marker tells the reader whether a long follows: 0 means null, and 1 means the value
        // comes next.
        if (groupId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(groupId!!)
        }
        dest.writeInt(steps.size)
        // Each step writes itself in place with the same flags, right after the count.
        steps.forEach { it.writeToParcel(dest, flags) }
        dest.writeLong(updatedAt)
        dest.writeLong(createdAt)
        dest.writeString(groupUuid)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(if (needToUpload) 1 else 0)
        // Nullable strings go through writeString directly, since readString returns null for a
        // null that was written.
        dest.writeString(coverColor)
        dest.writeString(coverTextColor)
        dest.writeInt(if (showCoverText) 1 else 0)
        // This uses the same 0/1 marker scheme as groupId, so the reader calls RemoteFile's
        // creator only when the marker is 1.
        if (cover == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cover!!.writeToParcel(dest, flags)
        }
        dest.writeString(coverUuid)
        dest.writeString(coverUrl)
        dest.writeInt(if (coverNeedUpload) 1 else 0)
    }
}
