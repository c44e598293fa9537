/*
 * Flow fragment whose first screen is a BookFragment built from this fragment's own arguments. The
 * four values are read and passed on under the same keys.
 */
package app.book.ui

import app.ui.base.FlowFragment
import navigation.createRecordFor
import com.qualeren.app.ui.fragment.book.BookFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

class BookFragmentFactory : FlowFragment() {

    override val initialFlow: FragmentScreen get() {
        // requireArguments throws if no arguments were set. A missing book id reads as 0 and a
        // missing tab as null.
        val bookId = requireArguments().getLong(BookFragmentFactory.ARG_BOOK_ID)
        val tab = requireArguments().getString(BookFragmentFactory.ARG_TAB)
        val actionType = requireArguments().getInt(BookFragmentFactory.ARG_ACTION_TYPE, 0)
        val objectId = requireArguments().getLong(BookFragmentFactory.ARG_OBJECT_ID, -1L)

        val pairs = arrayOf(
            Pair(BookFragmentFactory.ARG_BOOK_ID, bookId),
            Pair(BookFragmentFactory.ARG_TAB, tab),
            Pair(BookFragmentFactory.ARG_ACTION_TYPE, actionType),
            Pair(BookFragmentFactory.ARG_OBJECT_ID, objectId)
        )
        // The key/value pairs are spread into createRecordFor in the order they were listed.
        return BookFragment::class.createRecordFor(*pairs)
    }

    companion object {
        const val ARG_BOOK_ID: String = "BOOK_ID"

        const val ARG_TAB: String = "TAB"

        const val ARG_ACTION_TYPE: String = "ACTION_TYPE"

        const val ARG_OBJECT_ID: String = "OBJECT_ID"
    }
}
