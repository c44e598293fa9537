/*
 * Shows a book's scenes in a RecyclerView, with pull to refresh, item touch handling and a
 * bottom-sheet tag filter, and acts as the ScenesView that ScenesPresenter drives. onCreate builds
 * the differ, adapter and touch helper, gives the presenter its bookId and starts loading book
 * data, and onViewCreated then wires the toolbar and list. The touch helper is attached only once
 * showScenes delivers data and is detached in onDestroy. User actions go to the presenter, which
 * answers through the view methods here.
 */
package com.qualeren.app.ui.fragment.book.scenes

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualeren.app.R
import com.qualeren.app.presentation.book.scenes.ScenesPresenter
import com.qualeren.domain.model.Scene
import com.qualeren.domain.model.SceneTag
import com.qualeren.domain.model.SceneType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import uistate.EmptyUiState
import adapterfactory.createTagAdapter
import insets.applyInsets
import viewext.createAdapter
import viewext.makeVisible
import visibility.setVisible
import listadapter.SceneAdapter
import taglist.TagListHelper
import databinding.BottomSheetTagsBinding
import databinding.FragmentScenesBinding
import differ.SceneDiffer
import kotlinx.coroutines.launch
import touch.SceneTouchCallback
import scenelist.ScenesView
import scenelist.loadBookData
import swipe.SwipeHandler
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import org.sufficientlysecure.htmltextview.h_2
import base.BaseFragment
import dialogs.TagsBottomSheetDialog
import analytics.metrica.AnalyticsEvent
import tagitems.TagItem
import events.GoBack
import decoration.SpaceItemDecoration

class ScenesFragment : BaseFragment<FragmentScenesBinding>(), ScenesView {

    companion object

    /**
     * These four are assigned in onCreate, before onViewCreated uses them.
     */
    private lateinit var adapter: SceneAdapter
    private lateinit var sceneDiffer: SceneDiffer
    private lateinit var touchCallback: SceneTouchCallback
    private lateinit var touchHelper: ItemTouchHelper

    @InjectPresenter
    lateinit var presenter: ScenesPresenter

    override val uiState = EmptyUiState


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tap on an item opens the editor for that scene through the presenter.
        sceneDiffer = SceneDiffer(AsyncDifferConfig.Builder(h_2()).build()) { presenter.openSceneEditor(it) }
        // Stable ids must be set before the adapter is attached to a RecyclerView, which happens
        // later in onViewCreated.
        adapter = sceneDiffer.createAdapter().apply {
            setHasStableIds(true)
        }
        // UP and DOWN are combined as bit flags, and the handler's lambda sends the scene it
        // receives to the editor.
        touchCallback = SceneTouchCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            SwipeHandler {
                presenter.openSceneEditor(it)
            }
        )
        // Dragging is on from the start, while swiping is switched on only in showScenes.
        touchCallback.isDragEnabled = true
        touchHelper = ItemTouchHelper(touchCallback)
        // Set here so that bookId is in place before the presenter compares BookUpdated events;
        // requireArguments throws if the fragment has no arguments.
        presenter.bookId = requireArguments().getLong("BOOK_ID")
        presenter.analytics.logEvent(AnalyticsEvent.SCENES_LOAD_BOOK)
        // Runs on the presenter's scope rather than the fragment's, so it follows the presenter's
        // lifetime.
        presenter.presenterScope.launch {
            loadBookData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check avoids an uninitialized-property exception if onCreate never reached the touch
        // helper's assignment.
        if (::touchHelper.isInitialized) {
            touchHelper.attachToRecyclerView(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.toolbar) {
            // Pads the toolbar for the top system inset.
            layoutToolbar.applyInsets(top = true)
            title.setText(R.string.scenes)
            subtitle.makeVisible()
            backButton.apply {
                makeVisible()
                setImageResource(R.drawable.ic_back)
                // The back button goes through onRefresh, so while a filter is active a press
                // clears the filter instead of leaving.
                setOnClickListener { onRefresh() }
            }
            filterButton.apply {
                makeVisible()
                setImageResource(R.drawable.ic_filter)
                setOnClickListener { presenter.showTagFilter() }
            }
        }
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            // Adds small spacing between items, with a footer gap after the last one.
            recyclerView.addItemDecoration(
                SpaceItemDecoration(
                    requireContext(),
                    R.dimen.baseline_grid_small,
                    withFooter = true
                )
            )
            addButton.setOnClickListener {
                // Scenes added from this button are always of the HEADER type.
                presenter.addScene(SceneType.HEADER)
            }
            // The pull needed to refresh is a fifth of the display height, so a 2000 px tall
            // display needs a 400 px pull.
            refreshLayout.setDistanceToTriggerSync(requireActivity().windowManager.defaultDisplay.height / 5)
            refreshLayout.setOnRefreshListener {
                // The spinner is cleared later through hideRefresh.
                presenter.refresh(showIndicator = false)
            }
        }
    }

    override fun showScenes(sceneList: List<Scene>) {
        // Attaching waits for the first data, and ItemTouchHelper ignores a repeat attach to the
        // same RecyclerView.
        touchHelper.attachToRecyclerView(binding.recyclerView)
        touchCallback.isSwipeEnabled = true
        // The differ applies the list asynchronously, but the empty view is toggled at once from
        // the incoming list.
        sceneDiffer.submitList(sceneList)
        binding.emptyView.setVisible(sceneList.isEmpty())
    }

    override fun showProgress() {
        binding.progressView.show(false)
    }

    override fun hideProgress() {
        binding.progressView.hide(false)
    }

    override fun hideKeyboard() {
        com.bumptech.glide.e_2.u0(requireContext())
    }

    override fun hideRefresh() {
        // Stops the pull-to-refresh spinner.
        binding.refreshLayout.isRefreshing = false
    }

    override fun onRefresh() {
        // With a filter active, a back action only clears the filter; otherwise GoBack is posted
        // on the event bus.
        if (presenter.selectedTag != null) {
            presenter.setTagFilter(null)
        } else {
            presenter.eventBus.post(GoBack())
        }
    }

    override fun setSubtitle(subtitle: String) {
        binding.toolbar.subtitle.apply {
            makeVisible()
            text = subtitle
            // Both title and subtitle are marked selected, which a marquee-ellipsized TextView
            // needs before it scrolls.
            binding.toolbar.title.isSelected = true
            isSelected = true
        }
    }

    override fun setFilterActive(isFilterActive: Boolean) {
        binding.toolbar.filterButton.setImageResource(
            if (isFilterActive) R.drawable.ic_filter_active
            else R.drawable.ic_filter
        )
    }

    override fun showTagsDialog(tagList: List<SceneTag>, selectedTagId: Long?) {
        // A new dialog and adapter are built on every call, so no state carries over between
        // openings.
        val dialog = TagsBottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialog)
        val dialogBinding = BottomSheetTagsBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        // A tap on the sheet's root, outside the list items, dismisses the dialog.
        dialogBinding.root.setOnClickListener { dialog.dismiss() }
        val tagListHelper = TagListHelper()
        val tagAdapter = tagListHelper.createTagAdapter()
        tagAdapter.setHasStableIds(true)
        // Picking a tag closes the sheet first, then applies the filter, which reloads the scenes.
        tagAdapter.onItemClick = {
            dialog.dismiss()
            presenter.setTagFilter(it)
        }
        dialogBinding.tagsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = tagAdapter
            // Without an item animator, selection changes redraw without animation.
            itemAnimator = null
            addItemDecoration(
                SpaceItemDecoration(requireContext(), R.dimen.baseline_grid_20, withFooter = false)
            )
        }
        val list = tagList.map { TagItem(it) }.toMutableList()
        // An extra entry with id -1, the no-label text and color 0 is always appended last.
        list.add(
            TagItem(
                SceneTag(
                    -1L,
                    name = getString(R.string.tag_no_label),
                    color = 0
                )
            )
        )
        // Marks at most one entry; if selectedTagId is null nothing is marked, and if it is -1 the
        // appended entry is marked.
        list.firstOrNull { selectedTagId != null && it.tag.id == selectedTagId }?.selected = true
        tagListHelper.submitList(list, false)
        // Clearing closes the sheet and resets the filter to null.
        dialogBinding.clearButton.setOnClickListener {
            dialog.dismiss()
            presenter.setTagFilter(null)
        }
        // The content root's parent is the sheet view carrying the behavior, and
        // BottomSheetBehavior.from throws if that view has none.
        val bottomSheetBehavior = BottomSheetBehavior.from(dialogBinding.root.parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The sheet opens fully expanded, and skipCollapsed makes a downward drag hide it instead
        // of stopping half-open; the callback below then dismisses the dialog.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) dialog.dismiss()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }
        )
        dialog.setCancelable(true)
        // Let the sheet container and its children draw behind the system bars
        dialog.window?.findViewById<View>(R.id.container)?.let { container ->
            container.fitsSystemWindows = false
            (container as? ViewGroup)?.children?.forEach { it.fitsSystemWindows = false }
        }
        dialog.window?.decorView?.let {
            // The OR keeps the existing flags and adds the light navigation bar flag.
            it.systemUiVisibility = it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        // Pads the content for the bottom system inset, since the container now draws behind the
        // bars.
        dialogBinding.content.applyInsets(bottom = true)
        dialog.show()
    }
}
