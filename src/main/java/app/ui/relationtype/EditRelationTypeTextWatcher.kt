package app.ui.relationtype

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.EditRelationTypeFragment

/**
 * kind 0 watches the name field, and any other value watches the hex color field.
 */
class EditRelationTypeTextWatcher(
    val fragment: EditRelationTypeFragment,
    val kind: Int
) : TextWatcher {

    private fun reportAfterEdit(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun reportEdit(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun reportBeforeEdit(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun reportSelection(start: Int, count: Int, after: Int, s: CharSequence?) {}


    override fun afterTextChanged(p0: Editable?) {
        when (kind) {

            0 -> {
                val presenter = fragment.presenter
                // The raw, untrimmed text is stored on every edit. Trimming
                // happens only on save.
                presenter.relationFeatureType.name = p0.toString()
            }

            else -> {
                // isTextSetting is true while the colour listener writes the hex text itself.
                // Skipping here keeps that value from being parsed back into the picker.
                if (fragment.isTextSetting) return
                try {
                    // parseColor accepts six or eight hex digits, so "ff8800" gives 0xFFFF8800.
                    // Partial input like "ff8" throws and is ignored until the text is complete.
                    val color = Color.parseColor("#$p0")

                    fragment.presenter.relationFeatureType.color = color

                    // The flag makes ColorChangeListener return early, so the picker's callbacks
                    // do not rewrite the text being typed.
                    fragment.isColorSetting = true

                    fragment.binding.colorPicker.setColor(color)

                    fragment.isColorSetting = false
                } catch (e: IllegalArgumentException) {
                    // Incomplete or invalid color text is ignored
                }
            }

        }

    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        when (kind) {

            0 -> {}

            else -> {}

        }
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        when (kind) {

            0 -> {}

            else -> {}

        }

    }

}
