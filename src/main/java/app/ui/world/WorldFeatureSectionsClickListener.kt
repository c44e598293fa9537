/*
 * Kind 0 refreshes the sections screen. Any other kind opens an input dialog that asks for a new
 * subsection title and creates the section when the user confirms.
 */
package app.ui.world

import android.view.View
import dialog.DialogAction
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.world.WorldFeatureSectionsFragment
import app.ui.dialog.showInputDialog

class WorldFeatureSectionsClickListener(val fragment: WorldFeatureSectionsFragment, private val kind: Int) : View.OnClickListener {
   override fun onClick(v: View) {
      when (kind) {
   0 -> fragment.onRefresh()
   else -> {
      // Title typed into the dialog, read when the create button is pressed
      var sectionTitle = ""
      val context = fragment.requireContext()
      val title = fragment.getString(R.string.new_subsection)
      val message = fragment.getString(R.string.enter_title)
      // createSection gets whatever text the change callback last stored. If the user never types,
      // that is the initial empty string, and nothing here checks for a blank title.
      val createAction = DialogAction(fragment.getString(R.string.create)) { dialog ->
         dialog.dismiss()
         fragment.presenter.createSection(sectionTitle)
      }
      val cancelAction = DialogAction(fragment.getString(R.string.cancel)) { dialog -> dialog.dismiss() }
      // The text-change lambda overwrites sectionTitle on every change, so the create action
      // always reads the latest input.
      showInputDialog(
         context, null, title, message, null, 200, null,
         { text -> sectionTitle = text },
         false, listOf(createAction, cancelAction)
      )
}
   }
   }
}
