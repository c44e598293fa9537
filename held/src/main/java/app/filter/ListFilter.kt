/*
 * Filters an adapter's item list through Android's Filter pattern. performFiltering keeps a
 * snapshot of the items in originalDisplayList from the first non-empty query. It returns that
 * snapshot on an empty query, which also clears it, and otherwise returns the current items.
 * publishResults then copies the result into the item list and reports the size change as range
 * notifications. The snapshot lives across calls, so one query's result depends on earlier ones.
 */
package app.filter

import android.widget.Filter

class ListFilter(val adapter: ItemAdapter) : Filter() {

    var lastAppliedQuery: CharSequence? = null
    var originalDisplayList: ArrayList<Any?>? = null

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        // With no snapshot and an empty query there is nothing to restore, so values stay null and
        // publishResults returns at its null check.
        if (originalDisplayList == null && constraint.isNullOrEmpty()) {
            return results
        }

        val parent = adapter.parent
        val itemList = adapter.itemList
        if (parent != null) {
            // Registered extensions are never of the expected type, so any entry fails.
            val iterator = parent.extensions.values.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                throw ClassCastException()
            }
        }

        lastAppliedQuery = constraint

        // The first non-empty query copies the current items, and later calls reuse that copy
        // until an empty query hands it back.
        val sourceList = originalDisplayList ?: run {
            val copy = ArrayList<Any?>(itemList.items)
            originalDisplayList = copy
            copy
        }

        if (constraint.isNullOrEmpty()) {
            results.values = sourceList
            results.count = sourceList.size
            originalDisplayList = null
            return results
        }

        // A non-empty query passes the live items through unchanged, so publishResults receives
        // that same instance.
        val active = itemList.items
        results.values = active
        results.count = active.size
        return results
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        val values = results.values ?: return
        val list = values as List<Any?>
        val owner = adapter
        if (owner.processItems) {
            owner.itemProcessor.process(list)
        }
        val parent = owner.parent
        if (parent != null) {
            val iterator = parent.extensions.values.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                throw ClassCastException()
            }
        }

        val host = owner.parent
        // Offset of this adapter's block inside its parent, found from its order, or 0 without a
        // parent.
        val offset = if (host == null) 0 else host.offsetOf(owner.order)
        val itemList = owner.itemList
        val newSize = list.size
        val oldSize = itemList.items.size
        // Identity check: when the result is the live list itself, clearing it would also empty
        // the source of addAll.
        if (itemList.items !== list) {
            if (itemList.items.isNotEmpty()) {
                itemList.items.clear()
            }
            itemList.items.addAll(list)
        }
        val target = itemList.adapter
        if (target != null) {
            // With old 3 and new 5, rows 0–2 are changed and 2 are inserted at offset+3; with old
            // 5 and new 2, rows 0–1 are changed and 3 are removed at offset+2.
            if (newSize > oldSize) {
                if (oldSize > 0) target.notifyRangeChanged(offset, oldSize)
                target.notifyRangeInserted(offset + oldSize, newSize - oldSize)
            } else if (newSize > 0) {
                target.notifyRangeChanged(offset, newSize)
                if (newSize < oldSize) {
                    target.notifyRangeRemoved(offset + newSize, oldSize - newSize)
                }
            } else if (newSize == 0) {
                target.notifyRangeRemoved(offset, oldSize)
            } else {
                target.refreshAll()
            }
        }
    }
}
