package app.groups

import androidx.appcompat.app.AlertDialog
import com.qualeren.app.ui.fragment.library.groups.ManageGroupsFragment
import com.qualeren.domain.model.BookGroup

/**
 * The Delete button of a book group's rename dialog (SwitchClickListener kind 18): asks the user to
 * confirm deleting [group], then closes the rename dialog. [kind] only tells the users apart.
 */
class GroupDeleteAction(
    val fragment: ManageGroupsFragment,
    val group: BookGroup,
    val kind: Int
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        fragment.confirmDeleteGroup(group)
        dialog.dismiss()
    }
}
