package app.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object CommonUtils {

    /**
     * Focuses [view] after [delayMs] and opens the keyboard on it; [forced] asks for SHOW_FORCED
     * instead of SHOW_IMPLICIT.
     */
    fun focusInput(view: View, delayMs: Int, forced: Boolean) {
        view.postDelayed({
            view.requestFocus()
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(view, if (forced) InputMethodManager.SHOW_FORCED else InputMethodManager.SHOW_IMPLICIT)
        }, delayMs.toLong())
    }
}
