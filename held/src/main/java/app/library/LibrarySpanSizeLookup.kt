/*
 * Gives book group items all spanCount spans and every other item one span, deciding each position
 * from the adapter's view type.
 */
package app.library

import androidx.appcompat.view.menu.e_2
import com.qualeren.app.R.id as IdRes
import com.qualeren.app.ui.fragment.library.LibraryFragment

class LibrarySpanSizeLookup(
    val fragment: LibraryFragment,
    val spanCount: Int,
) : e_2(2) {
    override fun o(position: Int): Int {
        with(fragment) {
            return when(adapter.getItemViewType(position)) {
                IdRes.bookGroupItem -> spanCount
                else -> 1
            }
        }
    }
}
