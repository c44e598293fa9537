package com.qualeren.app.ui.fragment.book.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import app.binding.SummaryBinding
import app.book.mvp.BookView
import app.book.mvp.SearchParameters
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.qualeren.app.presentation.book.summary.SearchResult
import com.qualeren.app.presentation.book.summary.SummaryPresenter
import com.qualeren.app.utils.SummaryTab
import com.qualeren.domain.model.Book
import insets.applyInsets
import moxy.presenter.InjectPresenter

/**
 * The book's four summaries, one tab each: the open one is written in place, saved when the screen
 * pauses, and searched from the search field.
 */
class SummaryFragment : BaseFragment<SummaryBinding>(), BookView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SummaryBinding =
        SummaryBinding::inflate

    @InjectPresenter
    lateinit var presenter: SummaryPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.bookId = requireArguments().getLong("BOOK_ID")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.constraintRoot.applyInsets(top = true)
        SummaryTab.values().forEach { binding.tabLayout.addTab(binding.tabLayout.newTab().setText("${it.ordinal + 1}")) }
        // The presenter outlives this view (the book's tabs detach it): its tab, the one written to, opens again.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(presenter.tabIndex))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                presenter.tabIndex = tab.position
                presenter.populateView(null)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.summaryText.doAfterTextChanged { presenter.updateSummary(it.toString()) }
        binding.searchText.setOnEditorActionListener { field, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.searchSummary(field.text.toString())
                true
            } else {
                false
            }
        }
        presenter.populateView(null)
    }

    override fun onPause() {
        presenter.saveSummary(false)
        super.onPause()
    }

    override fun populateData(book: Book, flag: Boolean, parameters: SearchParameters, value: Int?) {
        // A summary asked for (a step's, a search result's: SummaryTabEvent) opens its tab, which fills the text again.
        if (value != null && value != binding.tabLayout.selectedTabPosition) return binding.tabLayout.selectTab(binding.tabLayout.getTabAt(value))
        val text = listOf(book.summary1, book.summary2, book.summary3, book.summary4)[binding.tabLayout.selectedTabPosition.coerceAtLeast(0)]
        if (binding.summaryText.text.toString() != text) {
            binding.summaryText.setText(text)
        }
        // The chosen match of a search is selected in the text of the tab searched, while that text still reaches it.
        (parameters.results.getOrNull(parameters.selectedResultIndex) as SearchResult?)?.takeIf { parameters.searchTabIndex == binding.tabLayout.selectedTabPosition && it.range.last < text.length }?.let {
            binding.summaryText.setSelection(it.range.first, it.range.last + 1)
        }
    }

    override fun showProgress() = binding.progressView.show(false)

    override fun hideProgress() = binding.progressView.hide(false)

    override fun showMessage(message: String) {
        binding.toolbar.subHeaderView.text = message
    }

    fun setItemScrollBarsEnabled(enabled: Boolean) {
        binding.summaryText.isVerticalScrollBarEnabled = enabled
    }
}
