/*
 * Parcelable snapshot that holds only the list of saved children.
 */
package com.arkivanov.decompose.router.stack

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal class StackSavedNavState(
    val children: List<Parcelable>,
) : Parcelable
