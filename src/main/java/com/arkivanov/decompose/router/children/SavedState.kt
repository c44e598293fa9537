/*
 * Parcelable snapshot that pairs a container holding the navigation state with the list of saved
 * children.
 */
package com.arkivanov.decompose.router.children

import android.os.Parcelable
import com.arkivanov.essenty.parcelable.ParcelableContainer
import kotlinx.parcelize.Parcelize

@Parcelize
internal class SavedState(
    val navState: ParcelableContainer,
    val children: List<Parcelable>,
) : Parcelable
