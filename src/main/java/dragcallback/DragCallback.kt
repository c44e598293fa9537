package dragcallback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the user drag rows in [dragDirs]; each move hands the from and to adapter positions to
 * [onMove]. Dragging and swiping start only once enabled.
 */
class DragCallback(dragDirs: Int, private val onMove: (Int, Int) -> Unit) :
    ItemTouchHelper.SimpleCallback(dragDirs, 0) {

    var isDragEnabled = false

    var isSwipeEnabled = false

    override fun isLongPressDragEnabled(): Boolean = isDragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = isSwipeEnabled

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
