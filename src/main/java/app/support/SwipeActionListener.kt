package app.support

import androidx.fragment.app.FragmentManager
import app.ui.adapter.WorldFeatureSectionItem
import app.ui.adapter.WorldFeatureSectionProvider
import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * The swipe listener of a list row; kind picks the row: 9 a world feature's section, 7 and 8 a section's
 * image, text or list element. A row swiped all the way to its side action runs it: the section is
 * deleted, an element's deletion is asked (WorldFeaturePresenter.onElementClick).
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
            7, 8 -> {
                layout.reset()
                val element = (item as WorldFeatureSectionProvider).getSectionElement()
                FragmentManager.findFragment<WorldFeatureFragment>(layout).presenter.onElementClick(element)
            }
        }
    }

    override fun onLeftStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onRightStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}
}
