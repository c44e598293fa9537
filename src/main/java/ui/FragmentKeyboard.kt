package ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment

/** Focuses [text] and opens the soft keyboard on it; without an activity only the focus moves. */
fun Fragment.showKeyboard(text: EditText) {
    text.requestFocus()
    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
}

/** The screen's own form of keyboard.hideKeyboardFromFragment. */
fun Fragment.hideKeyboardFromFragment() = keyboard.hideKeyboardFromFragment(this)
