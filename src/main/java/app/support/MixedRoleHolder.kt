package app.support

import androidx.fragment.app.FragmentManager
import app.ui.adapter.SceneTagItem
import com.qualeren.app.ui.fragment.book.world.WorldFragment
import com.qualeren.domain.model.SceneTag
import com.qualeren.domain.model.world.WorldFeature
import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * A list row's swipe listener; [kind] picks the row: 4 is the scene tag row, whose swipe to the
 * end asks before deleting the tag and closes the row again; 5 is the world's feature row, whose swipe
 * asks before deleting (a built-in feature: hiding) it. [flag] is kept as the rows pass it.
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
            5 -> {
                swipeLayout.reset()
                FragmentManager.findFragment<WorldFragment>(swipeLayout).presenter.viewState.showWorldFeatureDeletionDialog(value as WorldFeature)
            }
        }
    }

    override fun onLeftStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onRightStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}
}
