/*
 * Watches item binding in the notes list and, when the bound position is a fixed, resource-defined
 * distance before the end of the adapter, has the presenter's pager reload through an
 * AttachMenuTask in mode 2.
 */
package app.book.notes

import androidx.recyclerview.widget.l2
import com.qualeren.app.databinding.FragmentNotesBinding
import app.book.BookListAdapter
import app.list.ItemBindListener
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.notes.NotesFragment

class NotesPreloadScrollListener(
   val adapter: BookListAdapter,
   val fragment: NotesFragment
) : ItemBindListener(10) {

   /**
    * Only the single position equal to itemsCount minus the preload offset fires; for example, 50
    * items with an offset of 5 triggers at position 45. Posting to the recycler view defers the
    * reload until after this bind call returns.
    */
   override fun bindItem(holder: l2, position: Int, payloads: MutableList<Any>) {
      super.bindItem(holder, position, payloads)
      // Request the next page once the preload position is bound
      if (adapter.itemsCount == position + fragment.resources.getInteger(R.integer.preload_item_position)) {
         (fragment.binding!! as FragmentNotesBinding).recyclerView.post(AttachMenuTask(fragment, 2))
      }
   }
}
