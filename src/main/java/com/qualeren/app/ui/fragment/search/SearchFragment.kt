/*
 * Runs the search screen: a pager of category tabs whose adapter belongs to the fragment, a text
 * field that feeds the presenter, and SearchView callbacks that put each category's results into
 * its tab. The adapters are built in onCreate, attached to the pager in onViewCreated and let go
 * in onDestroyView, so the tab items and their results outlive a destroyed view. A page's position
 * is also its SearchQuery ordinal, which is how a page change chooses the presenter's category.
 */
package com.qualeren.app.ui.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.files.SearchQuery
import androidx.viewpager2.widget.ViewPager2
import app.listeners.ActionCallback
import app.listeners.DeferredActionRunner
import app.listeners.FieldTextWatcher
import app.listeners.SearchBindingInflater
import app.search.SearchView
import app.ui.adapter.SearchTabItem
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentSearchBinding
import com.qualeren.app.presentation.search.SearchPresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.Note
import com.qualeren.domain.model.Scene
import com.qualeren.domain.model.SearchResultEntry
import com.qualeren.domain.model.enums.SearchResultType
import moxy.presenter.InjectPresenter
import java.util.TimerTask

/**
 * Search screen. Typing goes through FieldTextWatcher kind 0 (a SearchTimerTask 500 ms after the
 * last edit); the pager shows one SearchTabItem per SearchQuery category, whose result clicks go
 * through ActionCallback kind 0 and whose list end asks the category's pager for its next page.
 */
class SearchFragment : BaseFragment<FragmentSearchBinding>(), SearchView {

    /**
     * Filled by SearchFragment$$PresentersBinder, whose field tag matches this property's name.
     */
    @InjectPresenter
    lateinit var presenter: SearchPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchBinding =
        SearchBindingInflater.INSTANCE::invoke

    /**
     * Holds one SearchTabItem per SearchQuery value in values() order, so item n is page n of the
     * pager; lateinit until onCreate.
     */
    lateinit var itemAdapter: ItemAdapter<GenericItem>
    lateinit var adapter: FastAdapter<GenericItem>

    // The pending debounced search; FieldTextWatcher cancels it on the next edit.
    var searchTask: TimerTask? = null
    /**
     * Kept so onDestroyView can detach the tabs from the pager; null until the first view is made.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemAdapter = ItemAdapter()
        // Built once per fragment, not per view, so a recreated view shows the same tabs with
        // their last results.
        adapter = FastAdapter.with(itemAdapter)
        // A tab's list nears its end (ScrollToItemBinder): DeferredActionRunner 0 loads its category's next page.
        itemAdapter.set(SearchQuery.values().map { SearchTabItem(it, DeferredActionRunner(0, this, it), ActionCallback(this, 0)) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.toolbar) {
            headerView.setText(R.string.search)
            buttonToolbarLeft.visibility = View.VISIBLE
            buttonToolbarLeft.setImageResource(R.drawable.ic_back)
            buttonToolbarLeft.setOnClickListener { onRefresh() }
        }
        binding.viewPagerLists.adapter = adapter
        val titles = resources.getStringArray(R.array.search_tabs)
        // attach comes after the adapter is set, because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter; getOrNull leaves a tab untitled when search_tabs has fewer
        // entries than there are pages.
        tabMediator = TabLayoutMediator(binding.tabLayoutLists, binding.viewPagerLists) { tab, position ->
            tab.text = titles.getOrNull(position)
        }.also { it.attach() }
        // What PagerListener type 1 does: the shown page's category is the one searched.
        binding.viewPagerLists.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page n picks SearchQuery.values()[n], the same value that item n of itemAdapter
                // was made for.
                presenter.searchCategory = SearchQuery.values()[position]
                presenter.refreshCurrentCategory()
            }
        })
        binding.editTextSearch.addTextChangedListener(FieldTextWatcher(this, 0))
        // setText fires text watchers, so clearing the field goes through the FieldTextWatcher
        // like any other edit.
        binding.buttonSearchClear.setOnClickListener { binding.editTextSearch.setText("") }
    }

    override fun onDestroyView() {
        // A pending search is cancelled so that it does not fire for a view being torn down;
        // clearing the pager's adapter lets the view go while the fragment keeps the adapter.
        searchTask?.cancel()
        tabMediator?.detach()
        binding.viewPagerLists.adapter = null
        super.onDestroyView()
    }

    /**
     * Hides the progress and fills the tab for [query]: the text and the converted results are
     * stored on the tab, which then redraws from them. Entries pass through as they are; Book,
     * BookCharacter, Scene and Note each become an entry of their type; anything else is dropped,
     * so a list of [book, "x"] gives one BOOK entry.
     */
    fun show(query: SearchQuery, text: String, list: List<*>) {
        binding.progressView.hide(false)
        // first finds a match because onCreate made a tab for every SearchQuery value.
        val tab = itemAdapter.adapterItems.filterIsInstance<SearchTabItem>().first { it.tabType == query }
        tab.query = text
        // The categories' pagers give entries; the combined search gives the found objects.
        tab.results = list.mapNotNull {
            when (it) {
                is SearchResultEntry -> it
                is Book -> SearchResultEntry(SearchResultType.BOOK, it)
                is BookCharacter -> SearchResultEntry(SearchResultType.CHARACTER, character = it)
                is Scene -> SearchResultEntry(SearchResultType.SCENE, scene = it)
                is Note -> SearchResultEntry(SearchResultType.NOTE, note = it)
                else -> null
            }
        }
        tab.updateResults(tab.query, tab.results)
    }

    /**
     * Each populate* call forwards to show with its own category.
     */
    override fun populateAllData(str: String, list: List<*>) = show(SearchQuery.ALL, str, list)

    override fun populateBooks(str: String, list: List<*>) = show(SearchQuery.BOOKS, str, list)

    override fun populateSummaries(str: String, list: List<*>) = show(SearchQuery.SUMMARIES, str, list)

    override fun populateCharacters(str: String, list: List<*>) = show(SearchQuery.CHARACTERS, str, list)

    override fun populateScenes(str: String, list: List<*>) = show(SearchQuery.SCENES, str, list)

    override fun populateNotes(str: String, list: List<*>) = show(SearchQuery.NOTES, str, list)

    /**
     * Comparing first skips setText when nothing changed, since setText would fire
     * FieldTextWatcher and schedule another search.
     */
    override fun populateNewNoteText(str: String) {
        // The field already holds what the user typed; a restored screen gets it back here.
        if (binding.editTextSearch.text.toString() != str) binding.editTextSearch.setText(str)
    }

    override fun showProgress() {
        binding.progressView.show(false)
    }

    /**
     * Loading and progress share the one progressView.
     */
    override fun setLoadingVisible(visible: Boolean) = setProgressVisible(visible)

    override fun setProgressVisible(visible: Boolean) {
        if (visible) binding.progressView.show(false) else binding.progressView.hide(false)
    }

    override fun setEditable(editable: Boolean) {
        binding.editTextSearch.isEnabled = editable
    }

    /**
     * A null message shows nothing.
     */
    override fun showMessage(message: String?, forceUpdate: Boolean) {
        message?.let { stateHolder.showMessage(it) }
    }

    // The search screen has nothing to save and no swipe refresh.
    override fun setSaveEnabled(enabled: Boolean) {}

    override fun setRefreshing(refreshing: Boolean) {}
}
