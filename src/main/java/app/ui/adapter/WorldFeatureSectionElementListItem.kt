/*
 * Shows a list-type world feature section element as a swipeable row holding a nested vertical
 * list of its entries plus an add entry. bind rebuilds the nested adapter each time, fills it from
 * the element's parsed value, and wires the click handler and the swipe listener. createBinding
 * also builds the spacing decoration that bind attaches. unbind makes only the swipe-layout call
 * that setupSwipeLayout also makes first.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.app.R
import com.qualeren.app.binding.WorldFeatureSectionElementListBinding
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.gallery.GalleryItemDecoration
import adapterfactory.createAdapter
import app.ui.notetags.NoteTagsItemClickHandler
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import adapterdiff.updateItems
import app.support.SwipeActionListener as ListSwipeListener
import app.ui.base.BaseItem
import listadapter.BookListAdapter
import ru.rambler.libs.swipe_layout.SwipeLayout
import app.swipe.Swipeable
import app.util.findChildView as findChildViewById

class WorldFeatureSectionElementListItem(
        val element: WorldFeatureSectionElement,
        val listener: (RecyclerView.ViewHolder) -> Unit,
        val actions: ((WorldFeatureSectionElement) -> Unit)?,
        val swipeActions: ((WorldFeatureSectionElement, Int) -> Unit)?
) : BaseItem<WorldFeatureSectionElementListBinding>(), Swipeable,
        WorldFeatureSectionProvider {

    override fun isSwipeEnabled(): Boolean = true
    override fun getSectionElement() = element
    /**
     * Read once from element.id when the item is built.
     */
    override var identifier: Long = element.id
    var adapter: BookListAdapter? = null
    var elementAdapter: ItemAdapter<GenericItem>? = null
    /**
     * Set only in createBinding; while it is null, bind adds no decoration.
     */
    var gridDecoration: GalleryItemDecoration? = null

    override val layoutId: Int
        get() = R.id.worldFeatureSectionElementListItem

    override fun bind(holder: WorldFeatureSectionElementListBinding, payloads: List<Any>) {
        super.bind(holder, payloads)
        // A fresh adapter pair on every bind means the nested list starts empty each time, and a
        // reused row drops the previous item's list.
        adapter = ItemAdapter<GenericItem>().also { elementAdapter = it }.createAdapter()
        adapter?.setHasStableIds(true)

        holder.recyclerViewElementsList.context.run {
            val layoutManager = LinearLayoutManager(this)
            holder.recyclerViewElementsList.layoutManager = layoutManager
        }

        holder.recyclerViewElementsList.run {
            this.adapter = this@WorldFeatureSectionElementListItem.adapter
            itemAnimator = null
            // Removing before adding keeps exactly one copy of this decoration on a reused
            // RecyclerView; removing a decoration that is not attached does nothing.
            gridDecoration?.let {
                removeItemDecoration(it)
                addItemDecoration(it)
            }
        }

        // Entries go in first and the add row is appended after them, so it is always last. An
        // element whose value parses to no entries shows the add row alone.
        elementAdapter?.let { itemAdapter ->
            itemAdapter.updateItems(
                    element.parseValueToList().map { ListElementItem(it) }
            )
        }

        elementAdapter?.add(AddListElementItem().apply {
            // A fixed id of -1 gives the add row the same stable id on every bind.
            identifier = -1
        })

        adapter?.onClickListener = NoteTagsItemClickHandler(this, 5)

        setupSwipeLayout(holder)
    }

    private fun setupSwipeLayout(holder: WorldFeatureSectionElementListBinding) {
        // Makes the same swipe-layout call as unbind, then attaches a SwipeActionListener of kind
        // 8 for this row.
        holder.swipeLayout.b()
        holder.swipeLayout.setOnSwipeListener(ListSwipeListener(8, holder.swipeLayout, this))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): WorldFeatureSectionElementListBinding {
        // Built here because it needs the inflater's context; bind attaches it later.
        gridDecoration = GalleryItemDecoration(inflater.context, R.dimen.baseline_grid_2, false)
        val view = inflater.inflate(R.layout.item_world_feature_section_element_list, parent, false)
        // id always names the view currently being looked up, so the exception names the first
        // missing one. For example, if layoutRightSwipe is absent, id is still
        // R.id.layoutRightSwipe at the throw.
        var id = R.id.layoutMain
        val layoutMain = findChildViewById(R.id.layoutMain, view) as FrameLayout?
        if (layoutMain != null) {
            id = R.id.layoutMainContent
            // layoutMainContent must exist, but it is not kept in the binding.
            if (findChildViewById(R.id.layoutMainContent, view) as LinearLayout? != null) {
                id = R.id.layoutRightSwipe
                val layoutRightSwipe = findChildViewById(R.id.layoutRightSwipe, view) as FrameLayout?
                if (layoutRightSwipe != null) {
                    id = R.id.layoutRightSwipeBackground
                    val layoutRightSwipeBackground =
                            findChildViewById(R.id.layoutRightSwipeBackground, view) as FrameLayout?
                    if (layoutRightSwipeBackground != null) {
                        id = R.id.recyclerViewElementsList
                        val recyclerViewElementsList =
                                findChildViewById(R.id.recyclerViewElementsList, view) as RecyclerView?
                        if (recyclerViewElementsList != null) {
                            id = R.id.swipeLayout
                            val swipeLayout = findChildViewById(R.id.swipeLayout, view) as SwipeLayout?
                            if (swipeLayout != null) {
                                // The root must be a FrameLayout, or this cast throws.
                                return WorldFeatureSectionElementListBinding(
                                        view as FrameLayout,
                                        layoutMain,
                                        layoutRightSwipe,
                                        layoutRightSwipeBackground,
                                        recyclerViewElementsList,
                                        swipeLayout
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun unbind(holder: WorldFeatureSectionElementListBinding) {
        holder.swipeLayout.b()
    }
}
