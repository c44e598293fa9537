package listadapter

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem

/**
 * The list screens' RecyclerView adapter: a FastAdapter over mixed rows.
 */
open class BookListAdapter : FastAdapter<GenericItem>()
