/*
 * Runnable whose mode picks its job: modes 0 and 1 show a bottom dialog with camera, gallery and
 * files choices, and any other mode reloads the presenter's pager. The two dialog modes use the
 * same three labels but give AttachOptionAction different codes, 5 to 7 for mode 0 and 2 to 4 for
 * mode 1. The preload listener posts this task with mode 2 to reach the reload branch.
 */
package app.book.notes

import app.files.BottomDialogAction
import app.ui.dialog.showBottomDialog
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.notes.NotesFragment

class AttachMenuTask(val fragment: NotesFragment, val mode: Int) : Runnable {
   override fun run() {
      when(mode) {
         0 -> {
            val actions = ArrayList<BottomDialogAction>()
            // The label and the AttachOptionAction are the only arguments set; both middle
            // arguments are passed as null.
            actions.addAll(listOf(
               BottomDialogAction(fragment.getString(R.string.camera), null, null, AttachOptionAction(fragment, 5)),
               BottomDialogAction(fragment.getString(R.string.gallery), null, null, AttachOptionAction(fragment, 6)),
               BottomDialogAction(fragment.getString(R.string.files), null, null, AttachOptionAction(fragment, 7))
            ))
            // requireContext throws if the fragment is no longer attached when the posted task
            // runs.
            showBottomDialog(fragment.requireContext(), actions)
         }
         1 -> {
            val actions = ArrayList<BottomDialogAction>()
            actions.addAll(listOf(
               BottomDialogAction(fragment.getString(R.string.camera), null, null, AttachOptionAction(fragment, 2)),
               BottomDialogAction(fragment.getString(R.string.gallery), null, null, AttachOptionAction(fragment, 3)),
               BottomDialogAction(fragment.getString(R.string.files), null, null, AttachOptionAction(fragment, 4))
            ))
            showBottomDialog(fragment.requireContext(), actions)
         }
         else -> {
            // Posted when the list reaches the preload position
            fragment.presenter.pager.reload()
         }
      }
   }
}
