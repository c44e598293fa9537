/*
 * Shows one world feature section as a page holding a nested list of its elements, made of text,
 * list and image rows that can be dragged to reorder. bind builds a fresh inner adapter and
 * ItemTouchHelper on every call. It then lets updateElements fill the adapter, and the touch
 * helper is attached only after that. elementViews maps each adapter position to its element, so a
 * drop becomes an onElementMoved call with the order of the element at the target. editable is
 * read only when text rows are built.
 */
package app.ui.adapter

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorldFeatureSectionPageBinding as WorldFeatureSectionBinding
import dragcallback.DragCallback as ItemTouchCallback
import adapterfactory.createAdapter
import adapterdiff.updateItems
import app.touch.ItemTouchListener
import app.ui.base.BaseItem
import listadapter.BookListAdapter
import visibility.setVisible
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.gallery.GalleryItemDecoration
import app.messages.SystemMessenger
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ZeroView
import com.qualeren.domain.model.enums.world.WorldFeatureSectionElementType
import com.qualeren.domain.model.world.WorldFeatureSection
import com.qualeren.domain.model.world.WorldFeatureSectionElement

class WorldFeatureSectionPageItem(
    val worldFeatureSection: WorldFeatureSection,
    private val callback: (WorldFeatureSectionElement) -> Unit,
    private val clickListener: (WorldFeatureSectionElement) -> Unit,
    private val onAddElement: (WorldFeatureSectionElement) -> Unit,
    private val onPhotosClick: (WorldFeatureSectionElement) -> Unit,
    private val onAddPhoto: (WorldFeatureSectionElement, Int) -> Unit,
    private val onFilesClick: (WorldFeatureSectionElement) -> Unit,
    private val onAddFile: (WorldFeatureSectionElement, Int) -> Unit,
    private val onLinksClick: (WorldFeatureSectionElement) -> Unit,
    private val onElementMoved: (WorldFeatureSectionElement, Int) -> Unit,
    var editable: Boolean,
    private val dependencies: SystemMessenger,
) : BaseItem<WorldFeatureSectionBinding>() {

    override val layoutId get() = R.id.worldFeatureSectionItem

    /**
     * The root is cast to FrameLayout and passed twice, once as the root and once as the
     * container. missingId switches to zeroView only after the RecyclerView has been found.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): WorldFeatureSectionBinding {
        val view = inflater.inflate(R.layout.item_world_feature_section, parent, false)
        var missingId = R.id.recyclerViewSections
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerViewSections) as RecyclerView?
        if (recyclerView != null) {
            val layout = view as FrameLayout
            val zeroView = ViewBindings.findChildViewById<View>(view, R.id.zeroView) as ZeroView?
            if (zeroView != null) {
                return WorldFeatureSectionBinding(layout, recyclerView, layout, zeroView)
            }
            missingId = R.id.zeroView
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Replaced on every bind. Reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerAdapter: BookListAdapter
        private set

    /**
     * Kept from the last bind so that updateElements can reattach the touch helper and refresh the
     * page. It is null until then, and the ?. calls skip those steps.
     */
    private var binding: WorldFeatureSectionBinding? = null
    private var sectionAdapter: ItemAdapter<GenericItem>? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private var itemDecoration: GalleryItemDecoration? = null
    private val section get() = worldFeatureSection
    /**
     * Copied from the section once. itemId reads and writes this copy, so setting itemId leaves
     * the section unchanged.
     */
    private var sectionId = section.id
    private var elementViews: MutableMap<Int, WorldFeatureSectionElement> = mutableMapOf()

    override var itemId: Long
        get() = sectionId
        set(id) {
        sectionId = id
    }

    override fun bind(binding: WorldFeatureSectionBinding, payloads: List<Any>) {
        super.bind(binding, payloads)
        this.binding = binding

        // Built once per item and reused on later binds, so it keeps the context from the first
        // bind.
        if (itemDecoration == null) {
            val context = binding.root.context
            itemDecoration = GalleryItemDecoration(
                context,
                R.dimen.baseline_grid_small,
                false
            )
        }

        // Each bind starts with an empty adapter. Rows from an earlier binding are not carried
        // over, and updateElements below rebuilds them.
        sectionAdapter = ItemAdapter<GenericItem>()
        recyclerAdapter = sectionAdapter!!.createAdapter()
        recyclerAdapter.setHasStableIds(true)

        // A dragged row moves in the list as it passes the others; the dropped element takes the
        // order of the element that stood where it was dropped.
        val callback = object : ItemTouchListener {
            override fun onDragStarted(viewHolder: RecyclerView.ViewHolder) {}
            override fun onDragStopped(viewHolder: RecyclerView.ViewHolder) {}
            // Moves the row in the adapter while the drag is in progress. elementViews stays keyed
            // by the positions from the last updateElements call.
            override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean { sectionAdapter?.move(fromPosition, toPosition); return true }
            override fun onItemDropped(fromPosition: Int, toPosition: Int) {
                // A drop from an unmapped position is ignored. Example: dropping the row from
                // position 0 onto position 2 reports the element first at 0 with the order of the
                // element at 2. If nothing is mapped at 2, the element keeps its own order.
                val element = elementViews[fromPosition] ?: return
                onElementMoved(element, elementViews[toPosition]?.order ?: element.order)
            }
        }
        // 3: drag up and down
        val touchCallback = ItemTouchCallback(
            3,
            callback
        )
        touchCallback.isDragEnabled = true
        // Detaches the previous bind's helper from its list before it is replaced, so two helpers
        // never handle the same list.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = ItemTouchHelper(touchCallback)

        with(binding.recyclerViewSections) {
            layoutManager = LinearLayoutManager(context)
            adapter = recyclerAdapter
            itemAnimator = null
            // Removing the decoration before adding it keeps repeated binds from stacking it and
            // adding its spacing again each time.
            itemDecoration?.let {
                removeItemDecoration(it)
                addItemDecoration(it)
            }
        }
        // Runs after the adapter and layout manager are set. It also attaches the new touch
        // helper.
        updateElements(section.elements)
        binding.container.requestLayout()
    }

    /**
     * Rebuilds the rows and the position map in list order, and can be called again after bind to
     * show changed elements. Before the first bind the adapter and binding are null, so only the
     * map is rebuilt.
     */
    fun updateElements(elements: List<WorldFeatureSectionElement>) {
        val items = mutableListOf<BaseItem<*>>()
        // A new map on each call drops the positions from the previous list.
        elementViews = mutableMapOf()
        elements.forEach {
            when (it.type) {
                WorldFeatureSectionElementType.TEXT -> {
                    items.add(
                        WorldFeatureSectionElementTextItem(
                            it,
                            // Changes and the field's focus loss save; the row's end action asks to delete.
                            callback,
                            callback,
                            clickListener,
                            editable,
                            dependencies,
                        )
                    )
                    // Each handled element adds exactly one row, so lastIndex is that row's
                    // adapter position.
                    elementViews[items.lastIndex] = it
                }
                WorldFeatureSectionElementType.LIST -> {
                    items.add(
                        WorldFeatureSectionElementListItem(
                            it,
                            { holder -> itemTouchHelper?.startDrag(holder) },
                            onAddElement,
                            onAddPhoto,
                        )
                    )
                    elementViews[items.lastIndex] = it
                }
                WorldFeatureSectionElementType.IMAGE -> {
                    items.add(
                        WorldFeatureImageItem(
                            it,
                            { holder -> itemTouchHelper?.startDrag(holder) },
                            onPhotosClick
                        )
                    )
                    elementViews[items.lastIndex] = it
                }
            }
        }
        sectionAdapter?.updateItems(items)
        // Attached only once the rows are in place. Attaching the same helper to the same list
        // again leaves ItemTouchHelper unchanged.
        itemTouchHelper?.attachToRecyclerView(binding?.recyclerViewSections)
        binding?.container?.requestLayout()
        // The zero view shows exactly when the given list is empty.
        binding?.zeroView?.setVisible(elements.isEmpty())
    }
}
