package adapterfactory

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import listadapter.BookListAdapter

/**
 * Wraps the item adapter in the screen's [BookListAdapter], as its only sub-adapter.
 */
fun ItemAdapter<GenericItem>.createAdapter(): BookListAdapter =
    BookListAdapter().also { it.addAdapter(0, this) }
