/*
 * Parcelable note record holding text, an optional file attachment with its uuid, URL and upload
 * flag, its tags, and the id, name and uuid of its book.
 */
package com.qualeren.domain.model

import android.os.Parcelable

import app.util.AppUtils

import com.qualeren.domain.model.enums.MediaType

import kotlinx.parcelize.Parcelize

/**
 * With no arguments this is a TEXT note with zero ids, empty strings, no file, not deleted and
 * needToUpload true; createTimestamp comes from AppUtils.getNtpTimeMillis() at construction unless
 * one is passed.
 */
@Parcelize
data class Note(
        var id: Long = 0L,
        var uuid: String = "",
        var type: MediaType = MediaType.TEXT,
        var text: String = "",
        var attachment: RemoteFile? = null,
        var fileUuid: String? = null,
        var fileUrl: String? = null,
        var fileNeedUpload: Boolean = false,
        var createTimestamp: Long = AppUtils.getNtpTimeMillis(),
        var tags: List<NoteTag> = emptyList(),
        var bookId: Long = 0L,
        var bookName: String = "",
        var bookUuid: String = "",
        var isDeleted: Boolean = false,
        var needToUpload: Boolean = true
): Parcelable
