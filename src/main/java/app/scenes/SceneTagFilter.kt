package app.scenes

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.book.scene.State
import app.callback.AdapterItemClickHandler
import app.ui.adapter.SceneTagFilterItem
import app.ui.click.ActionClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.qualeren.app.R
import com.qualeren.domain.model.SceneTag

/**
 * The scenes' tag filter (the toolbar's filter button), as the older scenes screen had it: the
 * book's scene tags and a "no label" row (id -1) in a bottom sheet, the filtering one marked; a
 * row picked filters the list (AdapterItemClickHandler 3), the clear button lifts the filter
 * (ActionClickListener 12).
 */
fun SceneFragment.showTagFilter() {
    val scenes = scenesComponent.state.value as State
    val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialog)
    val view = layoutInflater.inflate(R.layout.bottom_sheet_tags, null, false)
    dialog.setContentView(view)
    view.setOnClickListener { dialog.dismiss() }
    val items = ItemAdapter<GenericItem>()
    val adapter = FastAdapter.with(items)
    adapter.setHasStableIds(true)
    adapter.onClickListener = { v, a, item, position -> AdapterItemClickHandler(3, dialog, this)(v, a, item, position) as Boolean }
    val list = view.requireViewById<RecyclerView>(R.id.tagsList)
    list.layoutManager = LinearLayoutManager(list.context)
    list.adapter = adapter
    items.set((scenes.sceneTagsList + SceneTag(-1L, name = getString(R.string.tag_no_label))).map { tag ->
        SceneTagFilterItem(tag).apply { isSelected = tag.id == scenes.sceneTagIdFilter }
    })
    view.requireViewById<View>(R.id.clearButton).setOnClickListener(ActionClickListener(12, dialog, this))
    BottomSheetBehavior.from(view.parent as View).apply {
        state = BottomSheetBehavior.STATE_EXPANDED
        skipCollapsed = true
    }
    dialog.show()
}
