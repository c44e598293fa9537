/*
 * Tells SwipeRefreshLayout whether the section list on the current ViewPager2 page can still
 * scroll up, which decides whether a pull starts a refresh. The same object handles reload
 * requests by refreshing the presenter.
 */
package app.ui.world

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import refresh.ChildScrollUpCallback
import refresh.ReloadListener

class WorldFeatureScrollCallback(
    private val fragment: WorldFeatureFragment,
) : ChildScrollUpCallback, ReloadListener {

    /**
     * Нужно найти ту секцию, чей вью запрашивает обновление
     * ViewPager2 -> RecyclerView -> RecyclerView
     * Крайний RecyclerView здесь - это список секций
     *
     * Чтобы найти нужный RecycleView во viewpager нужно использовать тэг
     */

    override fun canChildScrollUp(layout: SwipeRefreshLayout): Boolean {
        var recyclerView: RecyclerView? = null
        // binding!! throws if the fragment's view binding is null, for example once its view is
        // gone.
        with(fragment.binding!!.viewPagerFeatures) {
            // The fast path is a view tagged with the page index. For page 2 it looks for
            // "recycler_2".
            recyclerView = findViewWithTag<RecyclerView>("recycler_$currentItem")
            if (recyclerView == null) {
                // As a fallback, the pager's first RecyclerView child is asked for the item view
                // at currentItem, and then for the recyclerViewSections inside it. Only that first
                // RecyclerView child is checked.
                for (i in 0 until childCount) {
                    val view = getChildAt(i)
                    if (view is RecyclerView) {
                        recyclerView = view.layoutManager
                            ?.findViewByPosition(currentItem)
                            ?.findViewById<RecyclerView>(R.id.recyclerViewSections)
                        break
                    }
                }
            }
        }
        // The result is true only when the list can still scroll upward. If no list is found it
        // returns false, which lets the pull-to-refresh gesture start.
        return recyclerView?.canScrollVertically(-1) ?: false
    }

    override fun onReloadRequested() {
        fragment.presenter.refresh()
    }
}
