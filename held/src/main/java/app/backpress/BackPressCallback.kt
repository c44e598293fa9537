package app.backpress

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import app.dispatch3.ViewAction

/**
 * Only a completed back press (not a gesture's start, progress or cancel) forwards to
 * ViewAction.onBackEvent() and drops the BackEventCompat.
 */
class BackPressCallback(
    enabled: Boolean
) : OnBackPressedCallback(enabled) {

    override fun handleOnBackCancelled() {
    }

    override fun handleOnBackPressed() {
        ViewAction.onBackEvent()
    }

    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
    }

    override fun handleOnBackStarted(backEvent: BackEventCompat) {
    }

}
