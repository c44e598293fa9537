package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.app.R
import com.qualeren.app.binding.CharacterAppearanceBinding
import app.callback.EditCharacterCallback
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.gallery.GalleryItemDecoration
import com.qualeren.app.support.AdapterFactory
import app.ui.notetags.NoteTagsItemClickHandler
import com.qualeren.domain.model.AppearanceFeature
import diff.AdapterUpdater
import extensions.context
import items.BaseItem
import listadapter.BookListAdapter
import views.findChildViewById

/**
 * Row that hosts a nested list of appearance features, always ending with an add row.
 */
class CharacterAppearanceItem(
        var appearances: ArrayList<AppearanceFeature>,
        val listener: EditCharacterCallback
) : BaseItem<CharacterAppearanceBinding>() {

    /**
     * Constant identifier: two of these items in one list would share the same stable id.
     */
    override var identifier: Long = 1

    override val itemType: Int
        get() = R.id.characterAppearanceItem

    var adapter: BookListAdapter? = null
    var itemAdapter: ItemAdapter<GenericItem>? = null

    override fun bind(holder: CharacterAppearanceBinding, payloads: List<Any>) {
        super.bind(holder, payloads)
        // A fresh adapter on every bind. itemAdapter is kept so updateAppearances can reach it.
        adapter = AdapterFactory.create(ItemAdapter<GenericItem>().also { itemAdapter = it })
        adapter!!.setHasStableIds(true)
        adapter?.onClickListener = NoteTagsItemClickHandler(this, 1)

        holder.recyclerViewAppearance.run {
            layoutManager = LinearLayoutManager(holder.context)

            this.adapter = this@CharacterAppearanceItem.adapter
            itemAnimator = null
            addItemDecoration(GalleryItemDecoration(context, R.dimen.baseline_grid_2, false))
        }

        updateAppearances(appearances)
        // Asks the root to lay out again once the nested list content has been set.
        holder.layout.requestLayout()
    }

    /**
     * Before the first bind itemAdapter is null, so this call does nothing. An empty list still
     * shows the add row.
     */
    fun updateAppearances(appearances: ArrayList<AppearanceFeature>) {
        itemAdapter?.let { target ->
            AdapterUpdater.update(target, appearances.map { AppearanceItem(it) } + AddAppearanceItem())
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): CharacterAppearanceBinding {
        val view = inflater.inflate(R.layout.item_character_appearance, parent, false)
        val layout = view as FrameLayout
        val recyclerView = findChildViewById(R.id.recyclerViewAppearance, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.recyclerViewAppearance)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return CharacterAppearanceBinding(layout, layout, recyclerView)
    }

    /**
     * Detaches the adapter so the reused RecyclerView no longer points at this item's adapter.
     */
    override fun unbind(holder: CharacterAppearanceBinding) {
        holder.recyclerViewAppearance.adapter = null
        adapter = null
    }
}
