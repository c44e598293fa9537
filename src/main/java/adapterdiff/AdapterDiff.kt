package adapterdiff

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/**
 * Replaces the adapter's rows with [items].
 */
fun ItemAdapter<GenericItem>.updateItems(items: List<GenericItem>) {
    set(items)
}
