package app.library

import app.coroutine.BookGroupContinuation
import androidx.appcompat.app.AlertDialog
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.domain.model.BookGroup
import moxy.presenterScope

/**
 * Both kinds expect a AlertDialog and dismiss it first. Kind 0 passes the group to
 * BookGroupContinuation with 2, and other kinds open the delete dialog for the same group.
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
                        com.bumptech.glide.c_2.D(presenterScope, BookGroupContinuation(this, group, null, 2))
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
