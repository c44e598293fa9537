package app.book.ui

import app.ui.base.FlowFragment
import com.qualeren.app.ui.fragment.book.BookFragment
import app.ui.holders.Item

class BookFragmentFactory : FlowFragment() {

    public override fun getInitialFlow(): Item {
        // An absent book id reads as 0; requireArguments throws without arguments.
        val bookId = requireArguments().getLong(BookFragmentFactory.ARG_BOOK_ID)
        // May be null when no tab was passed.
        val tab = requireArguments().getString(BookFragmentFactory.ARG_TAB)
        // Defaults: action type 0, object id -1 when absent.
        val actionType = requireArguments().getInt(BookFragmentFactory.ARG_ACTION_TYPE, 0)
        val objectId = requireArguments().getLong(BookFragmentFactory.ARG_OBJECT_ID, -1L)

        // Same keys are forwarded so BookFragment reads the values under identical names.
        val pairs = arrayOf(
            Pair(BookFragmentFactory.ARG_BOOK_ID, bookId),
            Pair(BookFragmentFactory.ARG_TAB, tab),
            Pair(BookFragmentFactory.ARG_ACTION_TYPE, actionType),
            Pair(BookFragmentFactory.ARG_OBJECT_ID, objectId)
        )
        return createRecordFor(
            BookFragment::class,
            *pairs
        )
    }

    companion object {
        const val ARG_BOOK_ID: String = "BOOK_ID"

        const val ARG_TAB: String = "TAB"

        const val ARG_ACTION_TYPE: String = "ACTION_TYPE"

        const val ARG_OBJECT_ID: String = "OBJECT_ID"
    }
}
