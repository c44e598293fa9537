package app.touch

import androidx.recyclerview.widget.RecyclerView

/**
 * What a row drag reports to the screen that owns the list: the drag's start and end, each move
 * between two adapter positions (true when the rows were swapped) and the drop, with the position
 * the row left and the one it came to rest at.
 */
interface ItemTouchListener {
    fun onDragStarted(viewHolder: RecyclerView.ViewHolder)

    fun onDragStopped(viewHolder: RecyclerView.ViewHolder)

    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    fun onItemDropped(fromPosition: Int, toPosition: Int)
}
