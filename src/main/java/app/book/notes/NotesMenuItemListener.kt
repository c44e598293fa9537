package app.book.notes

import android.view.MenuItem
import android.widget.PopupMenu
import app.listeners.ActionCallback
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.steps.StepsFragment
import dialog.DialogAction
import dialog.DialogType
import dialogs.showDialog

/**
 * The steps screen's options menu (steps_menu; [kind] 1): export the book (the ad dialog first), or
 * delete it after a confirmation whose Delete runs ActionCallback 27 (the book's content check).
 */
class NotesMenuItemListener(private val fragment: StepsFragment, private val kind: Int) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionExportBook -> fragment.showAdDialog()
            R.id.actionDeleteBook -> showDialog(
                fragment.requireContext(),
                DialogType.WARNING,
                fragment.getString(R.string.delete_book_header),
                fragment.getString(R.string.delete_book_message, fragment.book?.name.orEmpty()),
                actions = listOf(
                    DialogAction(fragment.getString(R.string.cancel)) {},
                    DialogAction(fragment.getString(R.string.delete), ActionCallback(fragment, 27))
                )
            )
        }
        return true
    }
}
