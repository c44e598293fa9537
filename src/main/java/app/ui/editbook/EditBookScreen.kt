/*
 * Hosts the edit-book flow, starting it with an EditBookFragment that receives this fragment's
 * BOOK argument, or null when that argument is absent.
 */
package app.ui.editbook

import app.screens.ScreenFactory
import app.ui.base.FlowFragment
import com.qualeren.app.ui.fragment.book.edit.EditBookFragment
import com.qualeren.domain.model.Book

class EditBookScreen : FlowFragment() {

    override val initialFlow get() = ScreenFactory.create(
            EditBookFragment::class,
            "BOOK" to arguments?.getParcelable<Book>("BOOK")
        )

    companion object
}
