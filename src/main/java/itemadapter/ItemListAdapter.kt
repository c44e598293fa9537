package itemadapter

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/** The screens' other name of FastAdapter's item adapter over mixed rows. */
typealias ItemListAdapter = ItemAdapter<GenericItem>
