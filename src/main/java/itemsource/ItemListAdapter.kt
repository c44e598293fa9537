package itemsource

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/** The rows of a list screen: FastAdapter's item adapter over mixed rows. */
typealias ItemListAdapter = ItemAdapter<GenericItem>
