/*
 * Applies a switch's checked state in one of two ways chosen by type. Type 0 stores it as the
 * book's showCoverText between beforeBookChanged and onBookChanged. Any other type passes target,
 * button and state to pz4.a.
 */
package app.ui.editbook

import android.widget.CompoundButton
import com.qualeren.app.ui.fragment.book.edit.EditBookFragment
import yads.pz4

class CoverSwitchListener(
    private val target: Any,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                // Type 0 needs target to be an EditBookFragment; any other object throws
                // ClassCastException here.
                val presenter = (target as EditBookFragment).presenter
                presenter.beforeBookChanged()
                presenter.book.showCoverText = isChecked
                presenter.onBookChanged()
            }
            else -> {
                pz4.a(target as (Any?) -> Unit, button, isChecked)
            }
        }
    }

}
