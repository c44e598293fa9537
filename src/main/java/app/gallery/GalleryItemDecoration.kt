/*
 * Sets spacing offsets around each RecyclerView item from one dimension resource, picking a mode
 * from the layout manager: horizontal list, vertical list or grid. Lists put spacing before each
 * item except the first when edges are off, and after the last item only when edges are on. In
 * grids every item gets top and bottom spacing, and only book cover items also get horizontal
 * insets that depend on their span column.
 */
package app.gallery

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.qualeren.app.R

class GalleryItemDecoration(context: Context,
                            spacingRes: Int,
                            private val includeEdges: Boolean) : RecyclerView.ItemDecoration() {

    /**
     * Resolved to pixels once, at construction.
     */
    private val spacing: Int = context.getResources().getDimensionPixelSize(spacingRes)

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        // NO_POSITION (-1) meets the position <= 0 checks below, so it is treated like the first
        // item.
        val position: Int = parent.getChildViewHolder(view).getBindingAdapterPosition()
        val itemCount: Int = state.itemCount
        val layoutManager: RecyclerView.LayoutManager? = parent.getLayoutManager()
        val adapter: RecyclerView.Adapter<*>? = parent.getAdapter()
        val isBookItem: Boolean = adapter != null && adapter.getItemViewType(position) == R.id.bookCoverItem

        // 0 = horizontal list, 1 = vertical list, 2 = grid
        val orientation: Int
        orientation = if (layoutManager is StaggeredGridLayoutManager || layoutManager is GridLayoutManager) {
            2
        } else {
            // Requires an attached layout manager, or the !! throws; a non-grid manager that
            // cannot scroll horizontally is taken as vertical.
            if (!layoutManager!!.canScrollHorizontally()) 1 else 0
        }

        val includeEdge: Boolean = includeEdges
        val spacing: Int = this.spacing

        when (orientation) {
            0 -> {
                // With edges on, the first item also gets leading spacing; e.g. spacing 8 gives
                // position 0 a left of 8, and 0 with edges off.
                val left = if (!includeEdge && position <= 0) {
                    0
                } else {
                     spacing
                }
                outRect.left = left
                // Only the last item gets trailing spacing, and only with edges on; between items
                // the gap is the next item's leading spacing alone.
                val right = if (includeEdge && position == itemCount - 1) {
                     spacing
                } else {
                    0
                }
                outRect.right = right
                outRect.top = 0
                outRect.bottom = 0
            }
            1 -> {
                outRect.left = 0
                outRect.right = 0
                val top = if (!includeEdge && position <= 0) {
                    0
                } else {
                    spacing
                }
                outRect.top = top
                val bottom = if (includeEdge && position == itemCount - 1) {
                     spacing
                } else {
                    0
                }
                outRect.bottom = bottom
            }
            2 -> {
                outRect.left = 0
                outRect.right = 0
                if (isBookItem) {
                    // Book items in grid mode need a GridLayoutManager, as this cast requires.
                    val gridLayoutManager = layoutManager as GridLayoutManager
                    val spanCount = gridLayoutManager.getSpanCount()
                    val spanIndex = gridLayoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
                    // With spacing s and two spans, column 0 gets 3s outside and s inside and
                    // column 1 the mirror, so the gap between them is 2s.
                    if (spanCount == 2) {
                        val left = if (spanIndex == 0) {
                             spacing * 3
                        } else {
                             spacing
                        }
                        outRect.left = left
                        val right = if (spanIndex == 0) {
                             spacing
                        } else {
                             spacing * 3
                        }
                        outRect.right = right
                    } else if (spanIndex == 0) {
                        outRect.left = spacing * 3
                        outRect.right = spacing
                    } else {
                        if (spanIndex == spanCount - 1) {
                            outRect.left = spacing
                            outRect.right = spacing * 3
                        } else {
                            outRect.left = spacing * 2
                            outRect.right = spacing * 2
                        }
                    }
                }
                // Applied to every grid item, book or not, so rows end up 2s apart.
                outRect.top = spacing
                outRect.bottom = spacing
            }
        }
    }
}
