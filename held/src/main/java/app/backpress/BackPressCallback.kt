package app.backpress

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import app.dispatch3.ViewAction

/**
 * Every back callback, including gesture start, progress and cancel, forwards to
 * ViewAction.onBackEvent() and drops the BackEventCompat.
 */
class BackPressCallback(
    enabled: Boolean
) : OnBackPressedCallback(enabled) {

    override fun handleOnBackCancelled() {
        ViewAction.onBackEvent()
    }

    override fun handleOnBackPressed() {
        ViewAction.onBackEvent()
    }

    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        ViewAction.onBackEvent()
    }

    override fun handleOnBackStarted(backEvent: BackEventCompat) {
        ViewAction.onBackEvent()
    }

}
