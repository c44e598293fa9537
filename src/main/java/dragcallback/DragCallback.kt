package dragcallback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.touch.ItemTouchListener

/**
 * Lets the user drag rows in [dragDirs]; each move hands the from and to adapter positions to
 * [onMove]. Dragging and swiping start only once enabled.
 */
class DragCallback(dragDirs: Int, private val onMove: (Int, Int) -> Unit) :
    ItemTouchHelper.SimpleCallback(dragDirs, 0) {

    private var listener: ItemTouchListener? = null

    // Where the dragged row started and where it is now; NO_POSITION while nothing is dragged.
    private var dragFrom = RecyclerView.NO_POSITION
    private var dragTo = RecyclerView.NO_POSITION

    /**
     * The whole drag goes to [listener]: its start, every move (the listener moves the rows), the
     * drop with the row's first and last positions, and its end.
     */
    constructor(dragDirs: Int, listener: ItemTouchListener) : this(dragDirs, { _, _ -> }) {
        this.listener = listener
    }

    var isDragEnabled = false

    var isSwipeEnabled = false

    override fun isLongPressDragEnabled(): Boolean = isDragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = isSwipeEnabled

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val listener = listener
        if (listener == null) {
            onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }
        dragTo = target.bindingAdapterPosition
        return listener.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragFrom = viewHolder.bindingAdapterPosition
            dragTo = dragFrom
            listener?.onDragStarted(viewHolder)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val listener = listener ?: return
        // A long press released without moving drops the row where it started.
        if (dragFrom != RecyclerView.NO_POSITION) {
            listener.onItemDropped(dragFrom, dragTo)
        }
        dragFrom = RecyclerView.NO_POSITION
        listener.onDragStopped(viewHolder)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
