package textinput

import android.widget.EditText

/** Puts a stored name into the field, with the cursor after it. */
fun EditText.bindName(name: String) {
    setText(name)
    setSelection(name.length)
}
