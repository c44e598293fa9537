package com.qualeren.app.ui.fragment.book.scenes.tags

import adapters.ListRecyclerAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.qualeren.app.R
import com.qualeren.app.presentation.book.scenes.tags.SceneTagsPresenter
import com.qualeren.domain.model.SceneTag
import app.binding.SceneTagsBinding
import decoration.SpacingItemDecoration
import app.ui.dialog.showAdDialog
import diff.updateAsync
import factory.createAdapter
import insets.applyInsets
import app.ui.adapter.SceneTagItem
import itemsource.ItemListAdapter
import keyboard.hideKeyboard
import moxy.presenter.InjectPresenter
import views.SceneTagsView
import visibility.setVisible

/**
 * Lists scene tags sorted by their localized names. Tapping an item opens its editor.
 */
class SceneTagsFragment : BaseFragment<SceneTagsBinding>(), SceneTagsView {

    lateinit var adapter: ListRecyclerAdapter
    lateinit var itemAdapter: ItemListAdapter

    @InjectPresenter
    lateinit var presenter: SceneTagsPresenter

    override val bindingInflater = SceneTagsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        itemAdapter = ItemListAdapter()
        adapter = itemAdapter.createAdapter()
        // Set before the adapter is attached in onViewCreated, because RecyclerView rejects this
        // call once observers are registered.
        adapter.setHasStableIds(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            content.applyInsets(systemBarBottom = true)
            navigation.toolbarLayout.applyInsets(statusBar = true)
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
        requireContext().hideKeyboard()
    }

    override fun populateData(sceneTagList: List<SceneTag>) {
        // Sorts by the name the user sees, so the order can change with the locale.
        itemAdapter.updateAsync(sceneTagList.sortedWith(compareBy { it.getLocalizedName(requireContext()) })
            .map {
                SceneTagItem(it) { sceneTag -> presenter.showEditSceneTag(sceneTag) }
            })
        // The empty image follows the unsorted input, which has the same size as the shown list.
        binding.imgEmpty.setVisible(sceneTagList.isEmpty())
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        binding.progress.setRefreshing(isRefreshing)
    }

    override fun showProgress() {
        binding.progress.showLoading(false)
    }

    /**
     * OK shows the ad, while cancel lets the action continue without one.
     */
    override fun showAdDialog() {
        showAdDialog(requireContext(),
            onOkListener = { presenter.showAd() },
            onCancelListener = { presenter.proceedWithoutAd() }
        )
    }

}
