package app.library

import androidx.appcompat.app.AlertDialog
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.domain.model.BookGroup
import moxy.presenterScope

/**
 * Both kinds expect a AlertDialog and dismiss it first. Kind 0 deletes the group (the presenter
 * asks first when it still has books), and other kinds open the delete dialog for the same group.
 */
class BookGroupDialogHandler(
    val fragment: LibraryFragment,
    val group: BookGroup,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val dialog = value as AlertDialog
        when (kind) {
            0 -> {
                with(fragment) {
                    dialog.dismiss()
                    with(presenter) {
                        deleteBookGroupOnly(group)
                    }
                }
            }
            else -> {
                with(fragment) {
                    dialog.dismiss()
                    showDeleteGroupDialog(group)
                }
            }
        }
        return Unit
    }
}
