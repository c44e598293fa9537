/*
 * Shows a character's appearance features as a nested vertical list inside one row, with an add
 * entry at the end. Each bind builds a fresh ItemAdapter and adapter, attaches them to the row's
 * RecyclerView and fills them from features through update. update can be called later to refill
 * the bound row's list. unbind detaches the adapter from the RecyclerView.
 */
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
import adapterfactory.createAdapter
import app.ui.notetags.NoteTagsItemClickHandler
import com.qualeren.domain.model.AppearanceFeature
import app.ui.binding.context
import app.ui.base.BaseItem
import listadapter.BookListAdapter
import androidx.viewbinding.ViewBindings
import android.view.View

class CharacterAppearanceItem(
        var features: List<AppearanceFeature>,
        val listener: EditCharacterCallback
) : BaseItem<CharacterAppearanceBinding>() {

    override var itemId: Long = 1

    override val layoutId: Int
        get() = R.id.characterAppearanceItem

    var adapter: BookListAdapter? = null
    var itemAdapter: ItemAdapter<GenericItem>? = null

    override fun bind(holder: CharacterAppearanceBinding, payloads: List<Any>) {
        super.bind(holder, payloads)
        // A new adapter pair is made on every bind, so a reused row never shows the list of the
        // item bound before it.
        adapter = ItemAdapter<GenericItem>().also { itemAdapter = it }.createAdapter()
        adapter!!.setHasStableIds(true)
        adapter?.onClickListener = NoteTagsItemClickHandler(this, 1)

        holder.recyclerViewAppearance.run {
            layoutManager = LinearLayoutManager(holder.context)

            this.adapter = this@CharacterAppearanceItem.adapter
            itemAnimator = null
            // The RecyclerView outlives a single bind, so the decoration is added only once;
            // adding it on every bind would stack the spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(GalleryItemDecoration(context, R.dimen.baseline_grid_2, false))
            }
        }

        // The list is filled from features, not from the last update call, because update does not
        // change features.
        update(features)
        holder.layout.requestLayout()
    }

    fun update(appearances: List<AppearanceFeature>) {
        // Does nothing before the first bind. Each feature becomes an AppearanceItem and
        // AddAppearanceItem always comes last: three features give four rows, and an empty list
        // gives the add row alone.
        itemAdapter?.let { target ->
            target.set(appearances.map { AppearanceItem(it) } + AddAppearanceItem())
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CharacterAppearanceBinding {
        val view = inflater.inflate(R.layout.item_character_appearance, parent, false)
        val layout = view as FrameLayout
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerViewAppearance) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.recyclerViewAppearance)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return CharacterAppearanceBinding(layout, layout, recyclerView)
    }

    /**
     * itemAdapter stays set, so an update after unbind still fills the detached adapter.
     */
    override fun unbind(holder: CharacterAppearanceBinding) {
        holder.recyclerViewAppearance.adapter = null
        adapter = null
    }
}
