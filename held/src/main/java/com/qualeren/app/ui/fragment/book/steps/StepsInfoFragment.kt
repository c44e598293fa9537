package com.qualeren.app.ui.fragment.book.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseFragment
import cn.d_2
import com.qualeren.app.R
import com.qualeren.app.presentation.book.steps.StepsInfoPresenter
import com.qualeren.domain.model.enums.BookStepType
import com.qualeren.app.databinding.FragmentStepsInfoBinding
import app.filter.a_2
import extensions.set
import extensions.setNavigationBarColor
import app.ui.adapter.StepInfoItem
import moxy.presenter.InjectPresenter
import qs.i_2
import utils.applyInsets
import app.view.state.BookStepView
import xk.t_2

class StepsInfoFragment :
    BaseFragment<FragmentStepsInfoBinding>(),
    BookStepView {

    companion object {

    }

    @InjectPresenter
    lateinit var presenter: StepsInfoPresenter

    lateinit var itemAdapter: a_2
    lateinit var adapter: d_2
    lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStepsInfoBinding =
        FragmentStepsInfoBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemAdapter = a_2()
        adapter = t_2.o(itemAdapter)

        presenter.stepType = requireArguments()
            .getParcelable<BookStepType>("STEP")
        // Passing the call through the view state means it still runs once a view is attached,
        // even though no view exists yet during onCreate.
        presenter.viewState.populateSteps(presenter.stepType)
    }

    override fun onDestroyView() {
        // Unregister while the binding is still reachable, because the callback keeps a reference
        // to this fragment after the pager goes away.
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.toolbarContainer.applyInsets(253, false)
        binding.container.applyInsets(247, true)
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
                updateToolbarStep(type)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        i_2(binding.tabLayout, binding.viewPager) { tab, position ->
        }.b()
    }

    override fun populateSteps(type: BookStepType?) {
        // Before a view exists there is no pager to fill, so the call does nothing.
        if (!isAdded || view == null) return
        // Fill the list only once, so repeated calls do not add the same pages again.
        if (itemAdapter.c.d.isEmpty()) {
            // The item without a step describes the method as a whole
            itemAdapter.set(listOf(StepInfoItem(null)))
            itemAdapter.a(BookStepType.values().map { StepInfoItem(it) })
        }
        // Posting waits until the pager has taken the new items, so setCurrentItem can reach the
        // last page.
        binding.viewPager.post {
            val position = BookStepType.values().indexOfFirst { it == type }
            // A null or unknown type gives index -1 and so page 0. The third step (index 2) opens
            // page 3.
            binding.viewPager.setCurrentItem(position + 1, false)
            updateToolbarStep(type)
        }
    }

    override fun updateToolbarStep(type: BookStepType?) {
        binding.toolbar.headerView.text = if (type != null) {
            getString(type.nameRes)
        } else {
            getString(R.string.steps_method_desc)
        }
    }
}
