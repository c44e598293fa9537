/*
 * Shows a character's relations as a nested vertical list inside one row of the outer list. bind
 * builds a fresh inner adapter, attaches it to the row's RecyclerView and calls update to fill it.
 * update adds one RelationItem for each RelationFeature, followed by an AddRelationItem footer
 * wired to the two callbacks. update does nothing until bind has created the inner adapter, and
 * unbind detaches the adapter from the view.
 */
package app.ui.adapter

import adapterfactory.createAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseItem
import androidx.viewbinding.ViewBinding as ItemViewBinding
import app.listeners.ActionCallback
import app.ui.notetags.NoteTagsItemClickHandler
import com.mikepenz.fastadapter.GenericItem
import com.qualeren.app.R
import com.qualeren.domain.model.RelationFeature
import app.core.di.AppDependencies as CoroutineProvider
import app.binding.CharacterRelationsBinding
import app.gallery.GalleryItemDecoration
import itemadapter.ItemListAdapter
import listadapter.BookListAdapter
import androidx.viewbinding.ViewBindings
import app.feature.GetCharacter as GetCharacterUseCase

class CharacterRelationsItem(
    var relations: List<*>,
    var characterId: Long,
    private val coroutineProvider: CoroutineProvider,
    getCharacterUseCase: GetCharacterUseCase,
    private val relationClickListener: () -> Unit,
    val relationSelectListener: (Any?) -> Unit
): BaseItem<ItemViewBinding>() {
    private val characterUseCase: GetCharacterUseCase = getCharacterUseCase

    /**
     * The id is fixed, so every instance of this item reports id 1.
     */
    override var itemId: Long = 1L

    override val layoutId: Int
        get() = R.id.characterRelationItem

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemViewBinding {
        val view = inflater.inflate(R.layout.item_character_relation, parent, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewRelations)
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.recyclerViewRelations)
            // Fails fast with the resource name of the list view that the layout lacks.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val layout = view as FrameLayout
        // The root FrameLayout is passed both as the binding root and as its container.
        return CharacterRelationsBinding(layout, layout, recyclerView)
    }

    /**
     * Holds the inner items; adapter below is the adapter built from it that the RecyclerView
     * actually uses.
     */
    private var innerAdapter: ItemListAdapter? = null

    private var adapter: BookListAdapter? = null

    override fun bind(viewBinding: ItemViewBinding, payloads: List<Any>) {
        val binding = viewBinding as CharacterRelationsBinding
        super.bind(binding, payloads)
        // A new pair is made on every bind, so items from an earlier bind are dropped and update
        // below refills them.
        innerAdapter = ItemListAdapter()
        adapter =  innerAdapter!!.createAdapter().apply {
            // Stable ids need each inner item to report a distinct itemId.
            setHasStableIds(true)
            onClickListener = NoteTagsItemClickHandler(this@CharacterRelationsItem, 3)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CharacterRelationsItem.adapter
            // With no animator, replacing the whole list in update shows without change
            // animations.
            itemAnimator = null
            // A recycled RecyclerView keeps its decorations across binds, so the count check adds
            // the grid spacing only once instead of stacking it on every bind.
            if (itemDecorationCount == 0) addItemDecoration(
                GalleryItemDecoration(
                    context,
                    R.dimen.baseline_grid_2,
                    false
                )
            )
        }
        // Reads the current relations and characterId properties, so set them before the item is
        // bound.
        update(relations)
        // Asks the row to measure again, so its height follows the list that was just filled.
        binding.container.requestLayout()
    }

    /** Shows [relations] (each opens on a click), then the row to add one or see the scheme. */
    fun update(relations: List<*>) {
        val itemAdapter = innerAdapter
        if (itemAdapter != null) {
            // Entries of other types are dropped; for example, [featureA, "x", featureB] gives two
            // RelationItem rows.
            val relationItems = relations.filterIsInstance<RelationFeature>().map { feature ->
                RelationItem(
                    feature,
                    characterId,
                    coroutineProvider,
                    characterUseCase,
                    ActionCallback(this, 18)
                )
            }
            // The first callback passes null to the select listener; the second calls the click
            // listener.
            val footer = AddRelationItem(
                { relationSelectListener(null) },
                { relationClickListener() }
            )
            // The footer always comes last, so an empty relations list shows only the footer.
            itemAdapter.set(relationItems.plus<GenericItem>(footer))
        }
    }

    override fun unbind(viewBinding: ItemViewBinding) {
        val binding = viewBinding as CharacterRelationsBinding
        // Detaching the adapter drops the view's link to it; the next bind creates a new one.
        binding.recyclerView.adapter = null
        adapter = null
    }
}
