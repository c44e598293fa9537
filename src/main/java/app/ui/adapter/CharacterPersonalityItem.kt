/*
 * Shows a character's personality features as a vertical list nested inside one outer list row.
 * createBinding builds the row view. bind creates a fresh item source and adapter, attaches them
 * to the inner RecyclerView and fills it through update. unbind detaches the adapter. update can
 * be called later to refill the same inner list, but it only changes rows after bind has created
 * the item source; before that it only requests a layout.
 */
package app.ui.adapter

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CharacterPersonalityBinding
import androidx.viewbinding.ViewBinding as ItemViewBinding
import androidx.viewbinding.ViewBindings
import app.callback.ContentComparator
import app.callback.EditCharacterCallback
import app.gallery.GalleryItemDecoration
import app.ui.base.BaseItem
import listadapter.BookListAdapter as ItemsRecyclerAdapter
import adapterfactory.createAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.ui.notetags.NoteTagsItemClickHandler
import com.qualeren.app.R
import com.qualeren.domain.model.PersonalityFeature

class CharacterPersonalityItem(
    var features: List<PersonalityFeature>,
    val listener: EditCharacterCallback?
) : BaseItem<ItemViewBinding>() {

    /**
     * Every instance reports the same fixed id, 1.
     */
    override var itemId: Long = 1

    override val layoutId: Int = R.id.characterPersonalityItem

    var binding: CharacterPersonalityBinding? = null

    var adapter: ItemsRecyclerAdapter? = null
    var items: ItemAdapter<GenericItem>? = null

    /**
     * Finds the inner RecyclerView by hand and throws a NullPointerException naming the resource
     * if the layout lacks it. The root must be a FrameLayout, or the cast throws first.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemViewBinding {
        val view = inflater.inflate(R.layout.item_character_personality, parent, false)
        val layout = view as FrameLayout
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerViewPersonality) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerViewPersonality)
            )
        // The root FrameLayout is passed twice, as both arguments before the list.
        return CharacterPersonalityBinding(layout, layout, recyclerView)
    }

    override fun bind(viewBinding: ItemViewBinding, payloads: List<Any>) {
        super.bind(viewBinding, payloads)
        (viewBinding as CharacterPersonalityBinding).also { binding ->
            this.binding = binding
            // Each bind makes a new item source and adapter, so rows from an earlier bind are
            // dropped and rebuilt from features.
            val itemsSource = ItemAdapter<GenericItem>()
            this.items = itemsSource
            this.adapter = itemsSource.createAdapter().also { it.setHasStableIds(true) }
            this.adapter?.onClickListener = NoteTagsItemClickHandler(this, 2)

            val recycler = binding.recyclerView
            recycler.setLayoutManager(LinearLayoutManager(recycler.context))
            recycler.setAdapter(this@CharacterPersonalityItem.adapter)
            recycler.setItemAnimator(null)
            // A recycled view may already carry the decoration from an earlier bind; the count
            // check stops the spacing from being added twice.
            if (recycler.itemDecorationCount == 0) recycler.addItemDecoration(
                GalleryItemDecoration(
                    recycler.context,
                    R.dimen.baseline_grid_2,
                    false
                )
            )
            // Renders the features field, not the list last passed to update, because update never
            // stores its argument.
            update(features)
            binding.root.requestLayout()
        }
    }

    override fun unbind(viewBinding: ItemViewBinding) {
        (viewBinding as CharacterPersonalityBinding).also { binding ->
            binding.recyclerView.adapter = null
            // Only the adapter reference is cleared here; items and binding keep their values.
            this.adapter = null
        }
    }


    // Required features come first in sorted order, followed by the rest in their original order.
    fun update(features: List<PersonalityFeature>) {
        // Example: A (required), B, C (required), D gives A and C in comparator order, then B, D,
        // then one AddAppearanceItem.
        val enabledFeatures = ArrayList<PersonalityFeature>()
        val requiredFeatures = features.filter { it.type.type.required }
            .sortedWith(ContentComparator(13))

        val otherFeatures = features.filterNot { it.type.type.required }

        enabledFeatures.addAll(requiredFeatures)
        enabledFeatures.addAll(otherFeatures)

        items?.let { source ->
            val sections = enabledFeatures.map { PersonalityFeatureItem(it) }
            // The add row is always appended last, so an empty feature list still shows one row.
            source.set(sections + AddAppearanceItem())
        }

        // Asks for a new layout pass after the row count may have changed.
        binding?.root?.requestLayout()
    }

}
