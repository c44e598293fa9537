/*
 * Handles a dialog callback. Type 0 passes the AlertDialog to EditBookFragment.confirmExit; other
 * types dismiss it and then ask the presenter to save.
 */
package app.ui.editbook

import androidx.appcompat.app.AlertDialog
import com.qualeren.app.ui.fragment.book.edit.EditBookFragment

class EditBookDialogListener(
    private val fragment: EditBookFragment,
    private val type: Int
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (type) {
            0 -> EditBookFragment.confirmExit(fragment, value as AlertDialog)
            else -> {
                (value as AlertDialog).dismiss()
                fragment.presenter.save()
            }
        }
    }

}
