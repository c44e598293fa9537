/*
 * Shows the subsections of one world feature as a vertically draggable list and lets the user
 * rename or delete each one through an input dialog. onCreate builds the adapter and drag helper,
 * reads the book and feature ids from the arguments and asks the presenter to load.
 * showWorldFeature, called through the view interface, then fills the header and list, attaches
 * the drag helper and hides the progress view. sectionsByItem ties each shown list item to its
 * section in display order, and showSectionDialog sends the chosen dialog action back to the
 * presenter.
 */
package com.qualeren.app.ui.fragment.book.world

import com.mikepenz.fastadapter.FastAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import app.util3.MultiTypeCallback
import com.qualeren.app.R
import com.qualeren.app.presentation.book.world.WorldFeatureSectionsPresenter
import com.qualeren.domain.model.enums.world.WorldFeatureType
import com.qualeren.domain.model.world.WorldFeature
import com.qualeren.domain.model.world.WorldFeatureSection
import app.world.view.WorldFeatureDialogView
import com.qualeren.app.databinding.WorldFeatureSectionsBinding
import app.gallery.GalleryItemDecoration
import contextutils.vibrate
import dialog.DialogAction
import app.ui.dialog.showInputDialog
import dragcallback.DragCallback
import kotlinx.coroutines.launch
import app.ui.world.WorldFeatureSectionsClickListener
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.ui.adapter.WorldFeatureSectionItem
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import insets.applyInsets

class WorldFeatureSectionsFragment : BaseFragment<WorldFeatureSectionsBinding>(),
    WorldFeatureDialogView {

    companion object {

        @JvmStatic
        fun showSectionDialog(fragment: WorldFeatureSectionsFragment, section: WorldFeatureSection) {
            // A blank title is prefilled with the section type's name, so saving without edits
            // stores that name as the title.
            var newTitle = if (section.title.isBlank()) {
                fragment.getString(section.worldFeatureSectionType.nameResId)
            } else {
                section.title
            }
            val context = fragment.requireContext()
            // newTitle is a captured var: onTextChanged overwrites it on every edit, so the Save
            // action renames with the latest typed text rather than the initial value.
            showInputDialog(context,
                title = fragment.getString(R.string.subsection),
                hint = fragment.getString(R.string.enter_title),
                text = newTitle,
                maxLength = 200,
                actions = listOf(
                    DialogAction(fragment.getString(R.string.save)) {
                        fragment.presenter.renameWorldFeatureSection(section, newTitle)
                    },
                    DialogAction(fragment.getString(R.string.delete)) {
                        fragment.presenter.deleteSection(section)
                    },
                    DialogAction(fragment.getString(R.string.cancel)) {}
                ),
                onTextChanged = { newTitle = it }
            )
        }
    }

    @InjectPresenter
    lateinit var presenter: WorldFeatureSectionsPresenter

    lateinit var itemAdapter: ItemAdapter<GenericItem>
    lateinit var adapter: FastAdapter<GenericItem>
    lateinit var touchHelper: ItemTouchHelper
    /**
     * The map is keyed by the item instance and keeps insertion order, which equals adapter order,
     * so the position view stays aligned with the list as last set.
     */
    var sectionsByItem = LinkedHashMap<Any, WorldFeatureSection>()
    // The sections by their list position as last shown (the drop reads the order there).
    val sectionsByPosition: Map<Int, WorldFeatureSection>
        get() = sectionsByItem.values.withIndex().associate { it.index to it.value }
    lateinit var touchCallback: DragCallback

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WorldFeatureSectionsBinding =
        WorldFeatureSectionsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemAdapter = ItemAdapter<GenericItem>()
        adapter = FastAdapter.with(itemAdapter)
        // Stable ids keep row identity across the full item replacement in showWorldFeature.
        adapter.setHasStableIds(true)
        // Only up and down drags are allowed; swiping is not enabled here.
        touchCallback = DragCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            MultiTypeCallback(this, 8, false))
        touchCallback.isDragEnabled = true
        touchHelper = ItemTouchHelper(touchCallback)
        // The presenter is read after super.onCreate, and featureId is assigned before
        // loadSections is called.
        val sectionsPresenter = presenter
        // requireArguments throws when no arguments were set; a missing key reads as 0.
        val bookId = requireArguments().getLong("BOOK_ID")
        sectionsPresenter.featureId = requireArguments().getLong("WORLD_FEATURE_ID")
        // loadBook runs in the presenter's coroutine scope, while loadSections is called directly.
        sectionsPresenter.presenterScope.launch {
            sectionsPresenter.loadBook(bookId)
        }
        sectionsPresenter.loadSections()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Attaching to null detaches the helper from whichever RecyclerView it was attached to.
        if (::touchHelper.isInitialized) {
            touchHelper.attachToRecyclerView(null)
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view (it is made in onCreate), so unhooking it here stops it
        // from holding the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerContainer.applyInsets(top = true)
        binding.contentContainer.applyInsets(bottom = true)
        with(binding.toolbar.buttonToolbarLeft) {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_back)
            setOnClickListener { presenter.goBack() }
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@WorldFeatureSectionsFragment.adapter
            addItemDecoration(GalleryItemDecoration(requireContext(), R.dimen.baseline_grid_small, true))
        }
        binding.addButton.setOnClickListener(WorldFeatureSectionsClickListener(this, 1))
    }

    override fun showWorldFeature(worldFeature: WorldFeature) {
        // For example, a custom feature shows its own title after the subsections label, while any
        // other type shows its type's name.
        binding.toolbar.headerView.text = getString(R.string.semicolon_divider_two_strings,
            getString(R.string.subsections),
            if (worldFeature.type == WorldFeatureType.CUSTOM) {
                worldFeature.title
            } else {
                getString(worldFeature.type.nameResId)
            })
        val items = ArrayList<WorldFeatureSectionItem>()
        // A fresh map drops entries from the previous load, so stale items never resolve to a
        // section.
        sectionsByItem = LinkedHashMap()
        worldFeature.sections.forEach { section ->
            items.add(WorldFeatureSectionItem(section, WorldFeatureSectionsClickListener(this, 0)))
            sectionsByItem[items.last()] = section
        }
        // set replaces all rows at once.
        itemAdapter.set(items)
        // Re-attaching to the same RecyclerView on a later call is a no-op for ItemTouchHelper.
        touchHelper.attachToRecyclerView(binding.recyclerView)
        // Fails if the drag callback has not been set up yet
        touchCallback
        hideProgress()
    }

    override fun showMessage(subtitle: String) {
        with(binding.toolbar.subHeaderView) {
            text = subtitle
            visibility = View.VISIBLE
        }
    }

    override fun vibrate() {
        requireContext().vibrate()
    }

    override fun showProgress() {
        binding.progressView.show(false)
    }

    override fun hideProgress() {
        binding.progressView.hide(false)
    }
}
