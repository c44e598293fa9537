/*
 * Keeps three colour-editing screens in step with a colour picker. `kind` picks the screen: 0 is
 * the relation type, 1 is the book colour, and any other value is the scene tag. `fragment` is
 * cast to that screen's class, which throws ClassCastException if they don't match.
 * onColorSelected only repaints the preview swatch and rewrites the hex field. onColorChanged also
 * stores the colour in the presenter: as an int for relation types and scene tags, and as a hex
 * string for the book colour. Each branch returns early while the screen's picker-update flag is
 * set, and raises its hex-text flag only around setText, so the picker and the text field don't
 * feed each other in a loop.
 */
package app.ui.relationtype

import android.content.res.ColorStateList
import app.ui.base.BaseFragment
import app.dispatch3.ViewAction
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.EditRelationTypeFragment
import com.qualeren.app.ui.fragment.book.edit.color.EditBookColorFragment
import com.qualeren.app.ui.fragment.book.scenes.tags.EditSceneTagFragment

class ColorChangeListener(
    val fragment: BaseFragment, val kind: Int
) : ViewAction() {

    override fun onColorSelected(p0: Int) {
        when (kind) {

            0 -> {
                val fragment = fragment as EditRelationTypeFragment

                // isColorSetting is raised by the text watcher while it pushes a parsed hex colour
                // into the picker; returning here stops that echo from rewriting the text field.
                if (fragment.isColorSetting) return

                fragment.binding.colorPicker.requestFocus()

                fragment.binding.imageViewColor.imageTintList = ColorStateList.valueOf(p0)

                // For this screen the text watcher returns early while isTextSetting is true, so
                // the hex written next is not parsed back into the picker.
                fragment.isTextSetting = true

                // Integer.toHexString gives lowercase digits; for an opaque colour such as
                // 0xFF3366CC that is "ff3366cc", and substring(2) drops the alpha pair, leaving
                // "3366cc".
                fragment.binding.editTextColorRGB.setText(Integer.toHexString(p0).substring(2))

                fragment.isTextSetting = false
            }

            1 -> {
                val fragment = fragment as EditBookColorFragment

                if (fragment.updatingPicker) return

                fragment.binding.colorPicker.requestFocus()

                fragment.binding.imageViewColor.imageTintList = ColorStateList.valueOf(p0)

                fragment.updatingHexText = true

                fragment.binding.editTextColorRGB.setText(Integer.toHexString(p0).substring(2))

                fragment.updatingHexText = false
            }

            else -> {
                val fragment = fragment as EditSceneTagFragment

                if (fragment.ignoreColorChange) return

                fragment.binding.colorPicker.requestFocus()

                fragment.binding.imageViewColor.imageTintList = ColorStateList.valueOf(p0)

                fragment.ignoreHexChange = true

                fragment.binding.editTextColorRGB.setText(Integer.toHexString(p0).substring(2))

                fragment.ignoreHexChange = false
            }
        }
    }

    override fun onColorChanged(p0: Int) {

        when (kind) {
            0 -> {
                val fragment = fragment as EditRelationTypeFragment

                if (fragment.isColorSetting) return

                val hex = Integer.toHexString(p0).substring(2)

                // Only onColorChanged stores the colour; onColorSelected leaves the presenter
                // untouched.
                fragment.presenter.relationFeatureType.color = p0

                fragment.isTextSetting = true

                fragment.binding.editTextColorRGB.setText(hex)

                fragment.isTextSetting = false
            }

            1 -> {
                val fragment = fragment as EditBookColorFragment

                if (fragment.updatingPicker) return

                val hex = Integer.toHexString(p0).substring(2)

                // This screen's presenter keeps the six-digit hex string rather than the int.
                fragment.presenter.colorHex = hex

                fragment.updatingHexText = true

                fragment.binding.editTextColorRGB.setText(hex)

                fragment.updatingHexText = false
            }

            else -> {
                val fragment = fragment as EditSceneTagFragment

                if (fragment.ignoreColorChange) return

                val hex = Integer.toHexString(p0).substring(2)

                fragment.presenter.sceneTag.color = p0

                fragment.ignoreHexChange = true

                fragment.binding.editTextColorRGB.setText(hex)

                fragment.ignoreHexChange = false
            }
        }
    }

}
