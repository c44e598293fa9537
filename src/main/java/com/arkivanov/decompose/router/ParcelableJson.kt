/*
 * Wraps a JSON string so that it can be passed around as a Parcelable.
 */
package com.arkivanov.decompose.router

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal class ParcelableJson(val json: String) : Parcelable
