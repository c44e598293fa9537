package textutils

import android.widget.EditText

/**
 * Sets [text] only when it differs from what the field holds (so typing is not interrupted and its
 * text watchers do not fire again), with the cursor at its end.
 */
fun EditText.setTextSafe(text: String) {
    if (this.text?.toString() == text) return
    setText(text)
    setSelection(text.length)
}
