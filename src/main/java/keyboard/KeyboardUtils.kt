package keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /** Closes the soft keyboard opened for [view]; a null context does nothing. */
    fun hideKeyboard(context: Context?, view: View) {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Closes the soft keyboard of the view that has focus in [context]'s activity. */
    fun hideKeyboard(context: Context) {
        val focused = (context as? Activity)?.currentFocus ?: return
        hideKeyboard(context, focused)
    }
}
