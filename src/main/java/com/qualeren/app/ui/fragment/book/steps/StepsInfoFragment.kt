/*
 * Shows swipeable step info pages with tabs: page 0 describes the method as a whole, and page n
 * covers the n-th BookStepType. onCreate builds an adapter that outlives each view and gives the
 * "STEP" argument to the presenter, whose view state calls populateData to fill the pages once and
 * jump to that step. A page callback keeps the toolbar title matching the page shown, and
 * onDestroyView detaches everything from the pager before the view goes.
 */
package com.qualeren.app.ui.fragment.book.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.qualeren.app.R
import com.qualeren.app.presentation.book.steps.StepsInfoPresenter
import com.qualeren.domain.model.enums.BookStepType
import com.qualeren.app.databinding.FragmentStepsInfoBinding
import extensions.setNavigationBarColor
import app.ui.adapter.StepInfoItem
import moxy.presenter.InjectPresenter
import insets.applyInsets
import app.view.state.BookStepView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

class StepsInfoFragment :
    BaseFragment<FragmentStepsInfoBinding>(),
    BookStepView {

    companion object {

    }

    @InjectPresenter
    lateinit var presenter: StepsInfoPresenter

    lateinit var itemAdapter: ItemAdapter<GenericItem>
    lateinit var adapter: FastAdapter<GenericItem>
    lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback
    private var tabLayoutMediator: TabLayoutMediator? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStepsInfoBinding =
        FragmentStepsInfoBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemAdapter = ItemAdapter()
        adapter = FastAdapter.with(itemAdapter)

        // The argument may be missing; a null step type selects the method overview page.
        presenter.stepType = requireArguments()
            .getParcelable<BookStepType>("STEP")
        presenter.viewState.populateData(presenter.stepType)
    }

    override fun onDestroyView() {
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        // Cleared after the mediator detaches so the pager no longer holds an adapter that
        // outlives this view.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.constraintRoot.applyInsets(top = true)
        binding.container.applyInsets(bottom = true)
        setNavigationBarColor(R.color.navigationBarColorLibrary)
        binding.toolbar.headerView.text = getString(R.string.summaries)
        binding.toolbar.buttonToolbarLeft.visibility = View.VISIBLE
        binding.toolbar.buttonToolbarLeft.setImageResource(R.drawable.ic_back)
        binding.toolbar.buttonToolbarLeft.setOnClickListener { requireActivity().onBackPressed() }

        binding.viewPager.adapter = adapter
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 is the method overview, page n shows step n - 1
                val type = BookStepType.values().getOrNull(position - 1)
                updateToolbar(type)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        // Creates one tab per page and follows the pager; the empty callback leaves each tab
        // without text or icon.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
        }
        tabLayoutMediator?.attach()
    }

    override fun populateData(type: BookStepType?) {
        // Returns when called before the view exists, such as during onCreate.
        if (!isAdded || view == null) return
        // Fills only when empty, so repeat calls never duplicate pages; the list holds one more
        // item than BookStepType has values.
        if (itemAdapter.adapterItems.isEmpty()) {
            // The item without a step describes the method as a whole
            itemAdapter.set(listOf(StepInfoItem(null)))
            itemAdapter.add(BookStepType.values().map { StepInfoItem(it) })
        }
        // Posted to the pager's queue so the jump and title update run after the items above are
        // in place.
        binding.viewPager.post {
            // A missing type gives -1 and so page 0; the second BookStepType gives index 1 and so
            // page 2.
            val position = BookStepType.values().indexOfFirst { it == type }
            binding.viewPager.setCurrentItem(position + 1, false)
            updateToolbar(type)
        }
    }

    override fun updateToolbar(type: BookStepType?) {
        binding.toolbar.headerView.text = if (type != null) {
            getString(type.nameRes)
        } else {
            getString(R.string.steps_method_desc)
        }
    }
}
