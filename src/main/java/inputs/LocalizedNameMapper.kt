package inputs

import android.widget.EditText

/**
 * Fills the book editor's fields from the book: the text is only replaced when it differs, so a
 * field the user is typing in keeps its cursor; the cursor then goes to the end.
 */
object LocalizedNameMapper {
    fun applyText(editText: EditText, text: String) {
        if (editText.text?.toString() == text) return
        editText.setText(text)
        editText.setSelection(text.length)
    }

    fun applyNumber(editText: EditText, number: Int) = applyText(editText, number.toString())
}
