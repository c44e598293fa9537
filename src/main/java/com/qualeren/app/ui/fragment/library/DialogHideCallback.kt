/*
 * SettingsFragment registers this on the language sheet's behavior. Reaching STATE_HIDDEN cancels
 * the dialog, while slide offsets and all other states are ignored.
 */
package com.qualeren.app.ui.fragment.library

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Cancels the dialog once its bottom sheet is hidden.
 */
class DialogHideCallback(private val dialog: BottomSheetDialog) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.cancel()
        }
    }
}
