package app.ui.adapter

import adapterfactory.wrap
import adapterupdates.AdapterUpdater
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import bindings.ItemViewBinding
import clickadapter.ClickableAdapter
import com.qualeren.app.R
import com.qualeren.domain.model.Character
import com.qualeren.domain.model.RelationFeature
import coroutines.CoroutineProvider
import app.binding.CharacterRelationsBinding
import app.gallery.GalleryItemDecoration
import listadapter.ItemListAdapter
import androidx.viewbinding.ViewBindings
import usecases.GetCharacterUseCase

class CharacterRelationsItem(
    data: List<RelationFeature>,
    var sourceId: Long,
    private val coroutineProvider: CoroutineProvider,
    getCharacterUseCase: GetCharacterUseCase,
    private val relationClickListener: ((Character) -> Unit),
    private val relationSelectListener: ((Character, Long) -> Unit)
): BaseItem() {
    private var items: List<RelationFeature> = data
    private val characterUseCase: GetCharacterUseCase = getCharacterUseCase

    private var itemId: Long = 1L
    override fun getId(): Long {
        return itemId
    }

    override fun setId(id: Long) {
        itemId = id
    }

    override fun getItemType(): Int {
        return R.id.characterRelationItem
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemViewBinding {
        val view = inflater.inflate(R.layout.item_character_relation, parent, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewRelations)
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.recyclerViewRelations)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val layout = view as FrameLayout
        return CharacterRelationsBinding(layout, layout, recyclerView)
    }

    private var innerAdapter: ItemListAdapter? = null

    private var adapter: ClickableAdapter? = null

    override fun bind(viewBinding: ItemViewBinding, payloads: List<Any>) {
        val binding = viewBinding as CharacterRelationsBinding
        super.bind(binding, payloads)
        innerAdapter = ItemListAdapter()
        adapter =  innerAdapter!!.wrap().apply {
            setHasStableIds(true)
            clickHandler = object : ClickableAdapter.ClickHandler {
                override fun onDeleteClick(sourceItem: Any) {
                }

                override fun onItemClick(clickedItem: Any) {
                }
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CharacterRelationsItem.adapter
            itemAnimator = null
            addItemDecoration(
                GalleryItemDecoration(
                    context,
                    R.dimen.baseline_grid_2,
                    false
                )
            )
        }
        submitRelations(items)
        binding.container.requestLayout()
    }

    fun submitRelations(relations: List<RelationFeature>) {
        val itemAdapter = innerAdapter
        if (itemAdapter != null) {
            val relationItems = relations.map { feature ->
                RelationItem(
                    feature,
                    sourceId,
                    coroutineProvider,
                    characterUseCase
                ) { character ->
                    relationClickListener(character)
                }
            }
            val footer = RelationsFooterItem(
                { character -> relationClickListener(character) },
                { character -> relationSelectListener(character, sourceId) }
            )
            AdapterUpdater.update(itemAdapter, relationItems.plus(footer))
        }
    }

    override fun unbind(viewBinding: ItemViewBinding) {
        val binding = viewBinding as CharacterRelationsBinding
        binding.recyclerView.adapter = null
        adapter = null
    }
}
