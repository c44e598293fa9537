/*
 * Carries a raw byte array so that it can be written as a Parcelable.
 */
package com.arkivanov.essenty.statekeeper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal class ParcelableData(
    val bytes: ByteArray,
) : Parcelable
