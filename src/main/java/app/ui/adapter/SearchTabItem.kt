/*
 * Shows one search tab as a row that holds its own result list and an empty-state message.
 * createBinding checks the layout and keeps the binding. bind builds a new item source and
 * adapter, wires the inner RecyclerView and renders the stored query and results. updateResults
 * maps entries to result rows and toggles the empty state. It only replaces rows once bind has
 * created items, but it can still update the empty-state views after createBinding has run.
 */
package app.ui.adapter

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchTabBinding
import androidx.viewbinding.ViewBinding as ItemViewBinding
import androidx.viewbinding.ViewBindings
import app.gallery.GalleryItemDecoration
import app.ui.base.BaseItem
import app.listeners.ActionCallback
import app.listeners.DeferredActionRunner
import listadapter.BookListAdapter as ItemsRecyclerAdapter
import adapterfactory.createAdapter
import com.mikepenz.fastadapter.adapters.GenericItemAdapter as ItemsSource
import adapterdiff.updateItems
import app.files.SearchQuery
import app.ui.notetags.NoteTagsItemClickHandler
import app.ui.binding.context
import visibility.setVisible
import com.qualeren.app.R
import com.qualeren.domain.model.SearchResultEntry
import com.qualeren.domain.model.enums.SearchResultType

class SearchTabItem(
    val tabType: SearchQuery,
    val onEntryClick: DeferredActionRunner?,
    val onEntryLongClick: ActionCallback?
) : BaseItem<ItemViewBinding>() {

    override val layoutId: Int = R.id.searchTabItem

    var binding: SearchTabBinding? = null
    var adapter: ItemsRecyclerAdapter? = null
    var items: ItemsSource? = null
    /**
     * These are what bind renders. updateResults never writes back to them, so a later bind shows
     * these values, not the last ones passed to updateResults.
     */
    var results: List<SearchResultEntry> = emptyList()
    var query: String = ""

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemViewBinding {
        val view = inflater.inflate(R.layout.item_search_tab, parent, false)
        var missingId = R.id.layoutZeroView
        val layoutZeroView = ViewBindings.findChildViewById<View>(view, R.id.layoutZeroView) as LinearLayout?
        if (layoutZeroView != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.textViewZeroMessage
                val textViewZeroMessage = ViewBindings.findChildViewById<View>(view, R.id.textViewZeroMessage) as AppCompatTextView?
                if (textViewZeroMessage != null) {
                    // The binding is stored here as well as in bind, so updateResults can reach
                    // the empty-state views before bind runs.
                    SearchTabBinding(view as FrameLayout, layoutZeroView, recyclerView, textViewZeroMessage).let {
                        this.binding = it
                        return it
                    }
                }
            }
        }
        // Names the first missing view, checked in the order zero layout, list, message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bind(viewBinding: ItemViewBinding, payloads: List<Any>) {
        super.bind(viewBinding, payloads)
        (viewBinding as SearchTabBinding).also { binding ->
            val itemsSource = ItemsSource()
            this.items = itemsSource
            // Each bind replaces the adapter, so rows are rebuilt from results rather than reused.
            this.adapter = itemsSource.createAdapter().also { it.setHasStableIds(true) }
            // Read from resources on each bind and handed to ScrollToItemBinder, together with the
            // binding and this item twice.
            val preloadThreshold = binding.context.resources.getInteger(R.integer.preload_item_position)
            this.adapter?.apply {
                onBindViewHolderListener = ScrollToItemBinder(
                    this@SearchTabItem,
                    preloadThreshold,
                    binding,
                    this@SearchTabItem
                )
                onClickListener = NoteTagsItemClickHandler(this@SearchTabItem, 4)
            }
            binding.recyclerView.apply {
                setLayoutManager(LinearLayoutManager(context))
                setAdapter(this@SearchTabItem.adapter)
                setItemAnimator(null)
                // Stops a second decoration from stacking when the same view is bound again.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        GalleryItemDecoration(
                            context,
                            R.dimen.baseline_grid_small,
                            false
                        )
                    )
                }
            }
            this.binding = binding
            updateResults(query, results)
        }
    }

    fun updateResults(query: String, results: List<SearchResultEntry>) {
        // Leaves the list untouched until bind has created items.
        items?.let { source ->
            source.updateItems(results.map { entry ->
                when (entry.type) {
                    // The when has no else branch, so a new SearchResultType value will not
                    // compile until it is mapped here.
                    SearchResultType.BOOK -> SearchResultItem(entry, 0)
                    // All four summary kinds share code 4.
                    SearchResultType.SUMMARY1,
                    SearchResultType.SUMMARY2,
                    SearchResultType.SUMMARY3,
                    SearchResultType.SUMMARY4 -> SearchResultItem(entry, 4)
                    SearchResultType.CHARACTER -> SearchResultItem(entry, 1)
                    SearchResultType.SCENE -> SearchResultItem(entry, 3)
                    SearchResultType.NOTE -> SearchResultItem(entry, 2)
                }
            })
        }
        // Visible only for an empty list; the message below is set either way.
        binding?.zeroLayout?.setVisible(results.isEmpty())
        // Example: query "  " with no results shows search_empty_query, while query "elf" with no
        // results shows search_no_results.
        binding?.zeroMessage?.setText(
            if (query.isBlank()) {
                R.string.search_empty_query
            } else {
                R.string.search_no_results
            }
        )
    }
}
