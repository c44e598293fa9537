package app.support

import app.files.SwipeEdge
import app.ui.adapter.BookGroupItem
import app.ui.adapter.BookItem
import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * The swipe listener of the library's rows (kind 4): a row swiped all the way to a side's action
 * closes again; a book row hands its book and the side (LEFT: it moved right) to
 * BookItem.listener, a group row swiped to its right-hand side action its group to
 * BookGroupItem.swipeListener, which asks to delete it.
 */
class SwipeStateListener(
    val kind: Int,
    val layout: SwipeLayout,
    val item: Any
) : SwipeLayout.OnSwipeListener {

    override fun onBeginSwipe(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onSwipeClampReached(swipeLayout: SwipeLayout, moveToRight: Boolean) {
        layout.reset()
        when (item) {
            is BookItem -> item.listener?.invoke(item.book, if (moveToRight) SwipeEdge.LEFT else SwipeEdge.RIGHT)
            is BookGroupItem -> if (!moveToRight) item.swipeListener?.invoke(item.bookGroup)
        }
    }

    override fun onLeftStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onRightStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}
}
