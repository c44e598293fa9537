/*
 * Parcelable bundle of shared files and optional text, with a mutable processed flag that starts
 * false.
 */
package com.qualeren.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class IncomingSharingData constructor(
        val files: List<RemoteFile> = emptyList(),
        val text: String? = null,
        var processed: Boolean = false
) : Parcelable
