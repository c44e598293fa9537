/*
 * Parcelable snapshot of pages: the saved children plus the selected index.
 */
package com.arkivanov.decompose.router.pages

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal class PagesSavedNavState(
    val children: List<Parcelable>,
    val selectedIndex: Int,
) : Parcelable
