package app.support

import app.ui.adapter.WorldFeatureSectionItem
import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * The swipe listener of a list row; kind picks the row: 9 a world feature's section. A row swiped
 * all the way to its side action runs it: the section is deleted.
 */
class SwipeActionListener(
    val kind: Int,
    val layout: SwipeLayout,
    val item: Any
) : SwipeLayout.OnSwipeListener {

    override fun onBeginSwipe(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onSwipeClampReached(swipeLayout: SwipeLayout, moveToRight: Boolean) {
        when (kind) {
            9 -> {
                val row = item as WorldFeatureSectionItem
                layout.reset()
                row.actions.fragment.presenter.deleteSection(row.section)
            }
        }
    }

    override fun onLeftStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onRightStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}
}
