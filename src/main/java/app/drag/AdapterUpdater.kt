package app.drag

import com.mikepenz.fastadapter.adapters.ItemAdapter

/**
 * List changes made while a row is dragged.
 */
object AdapterUpdater {
    /** Moves the row at [fromPosition] to [toPosition]; the rows between shift by one. */
    fun move(itemAdapter: ItemAdapter<*>, fromPosition: Int, toPosition: Int) {
        itemAdapter.move(fromPosition, toPosition)
    }
}
