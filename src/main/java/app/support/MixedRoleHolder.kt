package app.support

import app.ui.adapter.SceneTagItem
import com.qualeren.domain.model.SceneTag
import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * A list row's swipe listener; [kind] picks the row: 4 is the scene tag row, whose swipe to the
 * end asks before deleting the tag and closes the row again. [flag] is kept as the rows pass it.
 */
class MixedRoleHolder(
    val swipeLayout: SwipeLayout,
    val item: Any?,
    val value: Any?,
    val kind: Int,
    val flag: Boolean
) : SwipeLayout.OnSwipeListener {

    override fun onBeginSwipe(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onSwipeClampReached(swipeLayout: SwipeLayout, moveToRight: Boolean) {
        when (kind) {
            4 -> {
                swipeLayout.reset()
                (item as SceneTagItem).callback.confirmDelete(value as SceneTag)
            }
        }
    }

    override fun onLeftStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onRightStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}
}
