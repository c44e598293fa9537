package app.support

import app.ui.adapter.BookGroupItem
import app.ui.adapter.BookItem
import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * The swipe listener of the library's rows (kind 4): a row swiped all the way to its right-hand
 * side action closes again and hands its book (BookItem.listener) or group
 * (BookGroupItem.swipeListener) to the screen, which asks to delete it.
 */
class SwipeStateListener(
    val kind: Int,
    val layout: SwipeLayout,
    val item: Any
) : SwipeLayout.OnSwipeListener {

    override fun onBeginSwipe(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onSwipeClampReached(swipeLayout: SwipeLayout, moveToRight: Boolean) {
        layout.reset()
        if (moveToRight) return
        when (item) {
            is BookItem -> item.listener?.invoke(item.book)
            is BookGroupItem -> item.swipeListener?.invoke(item.bookGroup)
        }
    }

    override fun onLeftStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onRightStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}
}
