package app.ui.adapter

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TypedHolder
import app.binding.WorldFeatureSectionBinding
import app.factory.ItemTouchCallback
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.gallery.GalleryItemDecoration
import app.messages.SystemMessenger
import app.ui.world.WorldFeatureActionHandler
import app.ui.world.WorldFeatureOrderHandler
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ZeroView
import com.qualeren.domain.model.enums.world.WorldFeatureSectionElementType
import com.qualeren.domain.model.world.WorldFeatureSection
import com.qualeren.domain.model.world.WorldFeatureSectionElement

class WorldFeatureSectionItem2(
    private val section: WorldFeatureSection,
    private val callbacks: TypedHolder,
    private val startHandler: WorldFeatureActionHandler,
    private val endHandler: WorldFeatureActionHandler,
    private val editHandler: WorldFeatureActionHandler,
    private val orderHandler: WorldFeatureOrderHandler,
    private val deleteHandler: WorldFeatureActionHandler,
    private val reorderHandler: WorldFeatureOrderHandler,
    private val moveHandler: WorldFeatureActionHandler,
    private var swipeable: Boolean,
    private val notifier: SystemMessenger,
) : BaseItem<WorldFeatureSectionBinding>() {

    override fun getViewType() = R.id.worldFeatureSectionItem

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): WorldFeatureSectionBinding {
        val view = inflater.inflate(R.layout.item_world_feature_section, parent, false)
        // Here missingId changes to zeroView only after that lookup fails, because the root needs
        // no lookup.
        var missingId = R.id.recyclerViewSections
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerViewSections) as RecyclerView?
        if (recyclerView != null) {
            val layout = view as FrameLayout
            val zeroView = ViewBindings.findChildViewById<View>(view, R.id.zeroView) as ZeroView?
            if (zeroView != null) {
                // The root FrameLayout is passed as both root and container.
                return WorldFeatureSectionBinding(layout, recyclerView, layout, zeroView)
            }
            missingId = R.id.zeroView
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    lateinit var recyclerAdapter: BookListAdapter
        private set

    /**
     * Null until the first bind; updateElements reaches the views through it.
     */
    private var binding: WorldFeatureSectionBinding? = null
    private var sectionAdapter: ItemAdapter<GenericItem>? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private var itemDecoration: GalleryItemDecoration? = null
    private var sectionId = section.id
    private var elementViews: MutableMap<Int, WorldFeatureSectionElement> = mutableMapOf()

    override fun getItemId() = sectionId

    override fun setItemId(id: Long) {
        sectionId = id
    }

    override fun bind(binding: WorldFeatureSectionBinding, payloads: List<Any>) {
        super.bind(binding, payloads)
        this.binding = binding

        // Built once and kept across binds, so the same instance can be removed and re-added
        // below.
        if (itemDecoration == null) {
            val context = binding.root.context
            itemDecoration = GalleryItemDecoration(
                context,
                R.dimen.baseline_grid_small,
                false
            )
        }

        // A fresh adapter is made on every bind. recyclerAdapter is reassigned each time, and
        // reading it before the first bind throws.
        sectionAdapter = ItemAdapter<GenericItem>()
        recyclerAdapter = sectionAdapter!!.asAdapter()
        // Stable ids rely on each element item returning a distinct getItemId.
        recyclerAdapter.setHasStableIds(true)

        val callback = WorldFeatureElementSwipeHandlerCallback(this, this)
        // 3: drag up and down
        val touchCallback = ItemTouchCallback(
            touchMoveDirections = 3,
            callback = callback
        )
        // Dragging must be on for the startDrag calls from the element items' handles to move
        // rows.
        touchCallback.dragEnabled = true
        itemTouchHelper = ItemTouchHelper(touchCallback)

        with(binding.recyclerViewSections) {
            layoutManager = LinearLayoutManager(context)
            adapter = recyclerAdapter
            // A null animator means list updates show no item animations.
            itemAnimator = null
            itemDecoration?.let {
                // addItemDecoration accepts the same decoration twice, so it is removed first to
                // keep spacing from stacking over repeated binds.
                removeItemDecoration(it)
                addItemDecoration(it)
            }
        }
        // Uses the elements the section held when this item was built.
        updateElements(section.elements)
        binding.container.requestLayout()
    }

    private fun updateElements(elements: List<WorldFeatureSectionElement>) {
        val items = mutableListOf<BaseItem<*>>()
        // Rebuilt on each update. It maps adapter position to element through items.lastIndex, so
        // the third element added gets key 2.
        elementViews = mutableMapOf()
        elements.forEach {
            when (it.type) {
                WorldFeatureSectionElementType.TEXT -> {
                    items.add(
                        WorldFeatureSectionElementTextItem(
                            it,
                            { holder -> itemTouchHelper?.startDrag(holder) },
                            { element -> startHandler.onSelect(element) },
                            { element -> endHandler.onSelect(element) },
                            swipeable,
                            notifier,
                        )
                    )
                    elementViews[items.lastIndex] = it
                }
                WorldFeatureSectionElementType.LIST_ITEM -> {
                    items.add(
                        WorldFeatureSectionElementListItem(
                            it,
                            { holder -> itemTouchHelper?.startDrag(holder) },
                            { element -> editHandler.onSelect(element) },
                            { element -> orderHandler.onSelect(element) },
                        )
                    )
                    elementViews[items.lastIndex] = it
                }
                WorldFeatureSectionElementType.IMAGE -> {
                    items.add(
                        WorldFeatureImageItem(
                            it,
                            { holder -> itemTouchHelper?.startDrag(holder) },
                            { element -> deleteHandler.onSelect(element) }
                        )
                    )
                    elementViews[items.lastIndex] = it
                }
            }
        }
        sectionAdapter?.update(items)
        // Attached after the adapter is updated, so the helper works on the current rows.
        itemTouchHelper?.attachToRecyclerView(binding?.recyclerViewSections)
        binding?.container?.requestLayout()
        // The zero view shows only when the section has no elements.
        binding?.zeroView?.setVisible(elements.isEmpty())
    }
}
