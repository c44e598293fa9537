/*
 * Hosts a book's scene editors as pages of a view pager, one EditSceneFragment per scene, inside a
 * pull-to-refresh layout. On a fresh create it copies the book id, scene tag, book name and
 * selected scene id into the presenter and starts loadScenes(false). After recreation it skips
 * that step and leaves the presenter's state as it is. showScenes builds the pages on the first
 * delivery or when forced, then selects the page of the given scene. onRefresh uses
 * currentPosition to pass a pull-to-refresh to the current page.
 */
package com.qualeren.app.ui.fragment.book.scenes.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import analytics.metrica.AnalyticsEvent
import app.ui.base.BaseFragment
import com.qualeren.app.presentation.book.scenes.edit.EditSceneContainerPresenter
import com.qualeren.domain.model.Scene
import com.qualeren.app.databinding.FragmentEditSceneContainerBinding
import androidx.core.os.bundleOf
import inflater.BindingInflater
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import app.ui.scene.EditSceneContainerInflater
import app.ui.scene.EditSceneContainerPageListener
import app.ui.scene.EditSceneScrollChecker
import scenepager.EditSceneContainerPagerAdapter
import app.scenes.editing.ContainerView

class EditSceneContainerFragment : BaseFragment<FragmentEditSceneContainerBinding>(),
    ContainerView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditSceneContainerBinding =
        FragmentEditSceneContainerBinding::inflate

    // Declared after the inflater: a soft keyword right after it would be read as its name.
    companion object


    @InjectPresenter
    lateinit var presenter: EditSceneContainerPresenter

    lateinit var pagerAdapter: EditSceneContainerPagerAdapter

    /**
     * Index into pagerAdapter.items that onRefresh uses; it starts at the first page.
     */
    var currentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are applied and loading is started only on the first create, not when the
        // fragment is restored.
        if (savedInstanceState == null) {
            val bookId = requireArguments().getLong("BOOK_ID")
            // A missing or 0 tag becomes null.
            val sceneTagId = requireArguments().getLong("SCENE_TAG", 0).takeIf { it != 0L }
            val bookName = requireArguments().getString("BOOK_NAME", "")
            val selectedSceneId = requireArguments().getLong("SELECTED_SCENE_ID")

            presenter.bookId = bookId
            presenter.sceneTagId = sceneTagId
            presenter.bookName = bookName
            presenter.selectedSceneId = selectedSceneId
            presenter.analytics.logEvent(AnalyticsEvent.EDIT_SCENE_CONTAINER_LOAD_DATA)
            presenter.presenterScope.launch { presenter.loadScenes(false) }
        }

        // The pager adapter is rebuilt with an empty list on every create, so the next showScenes
        // sees size 0 and builds the pages again.
        pagerAdapter = EditSceneContainerPagerAdapter(childFragmentManager).apply {
            fragments = ArrayList()
        }
    }

    val pageChangeListener = EditSceneContainerPageListener(this, 0)

    override fun onDestroyView() {
        // This removes both listeners added in onViewCreated, so a new view does not collect
        // duplicates.
        binding.viewPager.clearOnPageChangeListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.apply {
            offscreenPageLimit = 1
            addOnPageChangeListener(pageChangeListener)
            // The pager neither saves nor restores its own state; the selected page comes from
            // showScenes.
            isSaveEnabled = false
            isSaveFromParentEnabled = false
            adapter = pagerAdapter
        }
        val display = requireActivity().windowManager.defaultDisplay
        binding.refreshLayout.apply {
            // The pull distance is a fifth of the display height, e.g. 400 px on a 2000 px tall
            // display.
            setDistanceToTriggerSync(display.height / 5)
            setOnRefreshListener(EditSceneScrollChecker(this@EditSceneContainerFragment))
            setOnChildScrollUpCallback(EditSceneScrollChecker(this@EditSceneContainerFragment))
        }
        binding.viewPager.addOnPageChangeListener(EditSceneContainerPageListener(this, 1))

    }

    override fun showScenes(
        data: List<Scene>,
        bookName: String,
        sceneId: Long,
        forceSet: Boolean
    ) {
        // An empty page list marks the first delivery.
        val addFragments = pagerAdapter.fragments.size == 0
        if (addFragments || forceSet) {
            val fragments = ArrayList<Fragment>()
            data.forEach { scene ->
                val fragment = EditSceneFragment()
                // Each page gets only its scene id and the book name.
                fragment.arguments = bundleOf("SCENE_ID" to scene.id, "BOOK_NAME" to bookName)
                fragments.add(fragment)
            }
            pagerAdapter.fragments = ArrayList(fragments)
            pagerAdapter.notifyDataSetChanged()
        }
        // This finds the position of sceneId in data; with ids [4, 9, 12] and sceneId 9 it selects
        // page 1. An id that is not found gives -1 and leaves the page unchanged.
        val selectPage = data.map { it.id }.indexOfFirst { it == sceneId }
        if (selectPage != -1) {
            binding.viewPager.setCurrentItem(selectPage, false)
        }
        // On later deliveries the pages' fields are reset once the pager has applied the page
        // change: the first commit's runnable for this screen (DispatchRunnable 1) walks the pages
        // with a view; what its reset did is lost, clearing the fields' focus is a guess.
        if (!addFragments) {
            // post delays this until after the pending pager update, and only pages that currently
            // have a view are touched.
            binding.viewPager.post { pagerAdapter.fragments.filterIsInstance<EditSceneFragment>().filter { it.view != null }.forEach { it.binding.sceneName.clearFocus(); it.binding.sceneText.clearFocus() } }
        }
    }

    override fun onRefresh() {
        // A null page at currentPosition falls back to the base class's onRefresh.
        val item = pagerAdapter.items[currentPosition]
        if (item != null) (pagerAdapter.items[currentPosition] as EditSceneFragment).onRefresh()
        else super.onRefresh()
    }

    override fun hideRefresh() {
        // This stops the refresh spinner.
        binding.refreshLayout.isRefreshing = false
    }


}
