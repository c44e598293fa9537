package keyboard

import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Closes the soft keyboard of the view that has focus in the fragment's activity; nothing happens
 * without an activity or a focused view.
 */
fun hideKeyboardFromFragment(fragment: Fragment) {
    val activity = fragment.activity ?: return
    val focused = activity.currentFocus ?: return
    (activity.getSystemService("input_method") as? InputMethodManager)
        ?.hideSoftInputFromWindow(focused.windowToken, 0)
}

/** Closes the soft keyboard of the view that has focus in this context's activity. */
fun android.content.Context.hideKeyboard() = KeyboardUtils.hideKeyboard(this)
