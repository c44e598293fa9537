/*
 * Hosts a searchable, staggered grid of a character's pictures inside a single list row. bind
 * wires the add, appearance and clear buttons, attaches a text watcher to the search field, builds
 * a fresh ItemAdapter-backed adapter and then calls updatePictures. updatePictures rebuilds the
 * grid for the current appearance and search query. The binding, adapter and watcher fields are
 * shared by bind, unbind and updatePictures, so updatePictures does nothing until bind has stored
 * a binding. unbind detaches the watcher and the adapter so a recycled view keeps no callbacks
 * into this item.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.CharacterGalleryBinding
import app.callback.CharacterEditInvoker
import app.callback.EditCharacterCallback
import adapterfactory.createAdapter
import android.util.TypedValue
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.ui.base.BaseItem
import listadapter.BookListAdapter as AdapterImpl
import app.tasks.DispatchRunnable
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import com.qualeren.app.R
import com.qualeren.domain.model.CharacterPicture
import com.qualeren.domain.model.enums.PictureAppearance

class CharacterGalleryItem(
    var pictures: List<CharacterPicture>,
    var appearance: PictureAppearance,
    val onPictureClick: CharacterEditInvoker,
    val onAddClick: EditCharacterCallback
) : BaseItem<ViewBinding>() {

    /**
     * A constant stable id, so this row keeps its identity across list updates.
     */
    override var itemId: Long = 5
    /**
     * Kept after bind so updatePictures and refreshLayout can reach the views later; it is null
     * before the first bind.
     */
    var binding: app.binding.CharacterGalleryBinding? = null
    private var adapter: AdapterImpl? = null
    private var listAdapter: ItemAdapter<GenericItem>? = null
    /**
     * updatePictures resets both pageLimit and pageIndex to 0; refreshLayout increments pageIndex
     * and compares it with pageLimit.
     */
    private var pageLimit = 0
    private var pageIndex = 0
    private var searchTextWatcher: SearchTextWatcher? = null

    /**
     * Filters picture descriptions without regard to case; a blank query keeps every picture that
     * is not deleted.
     */
    var searchQuery: String = ""

    override val layoutId: Int
        get() = R.id.characterGalleryItem

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val padding = inflater.context.resources.getDimensionPixelSize(R.dimen.baseline_grid_10)
        val lastPadding = inflater.context.resources.getDimensionPixelSize(R.dimen.baseline_grid_medium)
        val view = inflater.inflate(
            R.layout.item_character_gallery,
            parent,
            false
        )
        // id follows each lookup, so the exception names the first view not found in the inflated
        // layout.
        var id = R.id.buttonAddNewPicture
        val buttonAddNewPicture = ViewBindings.findChildViewById<View>(view, R.id.buttonAddNewPicture) as AppCompatImageView?
        if (buttonAddNewPicture != null) {
            id = R.id.buttonAppearance
            val buttonAppearance = ViewBindings.findChildViewById<View>(view, R.id.buttonAppearance) as AppCompatImageView?
            if (buttonAppearance != null) {
                id = R.id.buttonClearSearchField
                val buttonClearSearchField =
                    ViewBindings.findChildViewById<View>(view, R.id.buttonClearSearchField) as AppCompatImageView?
                if (buttonClearSearchField != null) {
                    id = R.id.concealerView
                    val concealerView = ViewBindings.findChildViewById<View>(view, R.id.concealerView)
                    if (concealerView != null) {
                        val rootLayout = view as LinearLayoutCompat
                        id = R.id.recyclerViewPictures
                        val recyclerViewPictures =
                            ViewBindings.findChildViewById<View>(view, R.id.recyclerViewPictures) as RecyclerView?
                        if (recyclerViewPictures != null) {
                            id = R.id.searchField
                            val searchField = ViewBindings.findChildViewById<View>(view, R.id.searchField) as AppCompatEditText?
                            if (searchField != null) {
                                return CharacterGalleryBinding(
                                    rootLayout,
                                    buttonAddNewPicture,
                                    buttonAppearance,
                                    buttonClearSearchField,
                                    concealerView,
                                    rootLayout,
                                    recyclerViewPictures,
                                    searchField
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(binding: ViewBinding, payloads: List<Any>) {
        val b = binding as CharacterGalleryBinding
        super.bind(b, payloads)
        // Stored before updatePictures below, which returns early while binding is null.
        this.binding = b
        b.contentLayout.requestLayout()
        b.buttonAddNewPicture
            .setOnClickListener { onAddClick.invoke(null) }
        b.buttonAppearance
            .setOnClickListener(GalleryClickListener(this, 1))
        b.buttonClearSearchField
            .setOnClickListener { b.searchField.setText("") }

        // Removes the watcher left by any previous bind first; otherwise a reused search field
        // would fire several watchers for one edit.
        searchTextWatcher?.let { b.searchField.removeTextChangedListener(it) }
        val watcher = SearchTextWatcher(this, b, 0)
        searchTextWatcher = watcher
        b.searchField.addTextChangedListener(watcher)
        // Every bind creates a new ItemAdapter and adapter, and the RecyclerView is pointed at the
        // new one. Stable ids let it match items by id across updates.
        listAdapter = ItemAdapter<GenericItem>()
        adapter = listAdapter!!.createAdapter()
        adapter!!.setHasStableIds(true)
        val recyclerView = b.recyclerViewPictures
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null

        updatePictures(pictures, appearance)
        b.contentLayout.requestLayout()
    }

    override fun unbind(binding: ViewBinding) {
        val b = binding as CharacterGalleryBinding
        val recyclerView = b.recyclerViewPictures
        // Clears the RecyclerView's adapter and this item's adapter reference; listAdapter and
        // binding are left in place here.
        recyclerView.adapter = null
        adapter = null
        searchTextWatcher?.let { b.searchField.removeTextChangedListener(it) }
        searchTextWatcher = null
    }

    fun refreshLayout() {
        // The prefix increment bumps pageIndex before the comparison. The method returns early
        // only while pageIndex is still below pageLimit and no search is active. With both
        // counters reset to 0, the first call checks 1 < 0, which is false, so the span
        // assignments are invalidated.
        if (++pageIndex < pageLimit
                && searchQuery.isBlank()) return
        // Relies on updatePictures having installed a StaggeredGridLayoutManager on the bound
        // RecyclerView.
        val gridLayoutManager = binding?.recyclerViewPictures?.layoutManager as StaggeredGridLayoutManager
        gridLayoutManager.invalidateSpanAssignments()
        binding?.recyclerViewPictures?.post(DispatchRunnable(this, 26))
    }

    fun updatePictures(pictures: List<CharacterPicture>, appearance: PictureAppearance) {
        var b = binding ?: return
        // Shows the concealer view at full opacity before the grid is rebuilt.
        b.concealerView.alpha = 1f
        b.concealerView.visibility = View.VISIBLE
        b = binding ?: return
        val recyclerView = b.recyclerViewPictures
        // The decorations are copied into a list first, because removing them while indexing would
        // shift the remaining indices.
        val decorations = (0 until recyclerView.itemDecorationCount).map { recyclerView.getItemDecorationAt(it) }
        for (decoration in decorations)
            recyclerView.removeItemDecoration(decoration)
        // applyDimension converts 4dp to pixels, e.g. 4 at density 2.0 gives 8.0, and toInt then
        // truncates the result.
        val spacing = when (appearance) {
            PictureAppearance.LARGE ->
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, recyclerView.resources.displayMetrics)
            else ->
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, recyclerView.resources.displayMetrics)
        }.toInt()
        recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        val glm = StaggeredGridLayoutManager(appearance.columnCount,
            StaggeredGridLayoutManager.VERTICAL)
        // Lets the layout manager move items between spans to close gaps left by items of
        // different heights.
        glm.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        recyclerView.layoutManager = glm
        val recyclerViewParams = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        // Applies the spacing as a margin on the left, top and right, with none at the bottom.
        recyclerViewParams.setMargins(spacing, spacing, spacing, 0)
        recyclerView.layoutParams = recyclerViewParams
        // Deleted pictures are dropped first. A remaining picture is kept if the query is blank or
        // its description contains the query, ignoring case, e.g. query "hat" matches "Red Hat".
        val list = pictures.filter { !it.isDeleted }.filter { searchQuery.isBlank() || it.description.contains(searchQuery, true) }
        pageLimit = 0
        pageIndex = 0

        // This is skipped when adapter is null, as it is after unbind.
        adapter?.onBindViewHolderListener = GalleryBindListener(this)

        listAdapter?.let {
            // set replaces every item in the ItemAdapter, so the grid shows only the filtered list
            // and never appends to old items.
            it.set(list.map { picture ->
                // The item type is chosen by the appearance's position in the enum
                when (appearance.ordinal) {
                    // Ordinals 2 and 0 both build a MultiTypeItem; only ordinal 2 passes the extra
                    // byte argument.
                    2 -> MultiTypeItem(picture,
                            CharacterPictureHandler(this, 2),
                            CharacterPictureLongHandler(this, 2),
                            0.toByte())
                    0 -> MultiTypeItem(picture,
                            CharacterPictureHandler(this, 0),
                            CharacterPictureLongHandler(this, 0))
                    1 -> CharacterPictureCompactItem(picture,
                            CharacterPictureHandler(this, 1),
                            CharacterPictureLongHandler(this, 1))
                    else -> throw NoWhenBranchMatchedException()
                } }
            )
        }
    }
}
