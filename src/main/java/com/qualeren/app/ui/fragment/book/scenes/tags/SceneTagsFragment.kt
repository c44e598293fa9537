/*
 * Shows the book's scene tags as a list, sorted by localized name, with an empty-state image and
 * an add button. The adapter pair is built once in onCreate, while onViewCreated attaches it to
 * the recycler and wires the toolbar and buttons. populateData is the entry point through which
 * the presenter refreshes the rows, and progress and the ad dialog are likewise driven by
 * presenter calls.
 */
package com.qualeren.app.ui.fragment.book.scenes.tags

import listadapter.BookListAdapter as ListRecyclerAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.qualeren.app.R
import com.qualeren.app.presentation.book.scenes.tags.SceneTagsPresenter
import com.qualeren.domain.model.SceneTag
import app.binding.SceneTagsBinding
import app.gallery.GalleryItemDecoration as SpacingItemDecoration
import app.ui.dialog.showAdDialog
import adapterdiff.updateItems as updateAsync
import adapterfactory.createAdapter
import insets.applyInsets
import app.ui.adapter.SceneTagItem
import itemsource.ItemListAdapter
import keyboard.KeyboardUtils
import moxy.presenter.InjectPresenter
import app.coroutines.ScreenView
import visibility.setVisible

class SceneTagsFragment : BaseFragment<SceneTagsBinding>(), ScreenView {

    lateinit var adapter: ListRecyclerAdapter
    lateinit var itemAdapter: ItemListAdapter

    @InjectPresenter
    lateinit var presenter: SceneTagsPresenter

    override val bindingInflater = SceneTagsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapters are created per fragment instance rather than per view, so a recreated view
        // reattaches the same adapter.
        itemAdapter = ItemListAdapter()
        adapter = itemAdapter.createAdapter()
        // Stable ids must be enabled before the adapter is set on the recycler in onViewCreated,
        // because RecyclerView rejects the change once observers are registered.
        adapter.setHasStableIds(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            content.applyInsets(bottom = true)
            navigation.toolbarLayout.applyInsets(top = true)
            navigation.headerView.setText(R.string.scene_tags)
            navigation.subHeaderView.visibility = View.GONE
            navigation.buttonToolbarLeft.visibility = View.VISIBLE
            navigation.buttonToolbarLeft.setImageResource(R.drawable.ic_back)
            navigation.buttonToolbarLeft.setOnClickListener { presenter.onBackPressed() }
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            recycler.adapter = adapter
            recycler.addItemDecoration(
                SpacingItemDecoration(requireContext(), R.dimen.baseline_grid_small, true)
            )
            btnAdd.setOnClickListener { presenter.addSceneTag() }
        }
    }

    override fun vibrate() {
        KeyboardUtils.hideKeyboard(requireContext())
    }

    override fun populateData(sceneTagList: List<SceneTag>) {
        // Sorting uses natural String order, which is case-sensitive, so "Zeta" sorts before
        // "alpha". Each row gets its own SceneTagsCallback bound to this fragment.
        itemAdapter.updateAsync(sceneTagList.sortedWith(compareBy { it.getLocalizedName(requireContext()) })
            .map {
                SceneTagItem(it, SceneTagsCallback(this))
            })
        // The empty image follows the incoming list itself, so an empty list shows it even before
        // the item update is applied.
        binding.imgEmpty.setVisible(sceneTagList.isEmpty())
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        if (isRefreshing) binding.progress.show(false) else binding.progress.hide(false)
    }

    override fun showProgress() {
        binding.progress.show(false)
    }

    override fun showAdDialog() {
        // presenter.proceedWithoutAd is passed as the first action and presenter.showAd as the
        // second.
        showAdDialog(requireContext(),
            { presenter.proceedWithoutAd() },
            { presenter.showAd() }
        )
    }

}
