package app.backpress

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import app.dispatch3.ViewAction

/**
 * Each back press, gesture start and progress (but not a cancelled gesture) forwards to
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
        ViewAction.onBackEvent()
    }

    override fun handleOnBackStarted(backEvent: BackEventCompat) {
        ViewAction.onBackEvent()
    }

}
