package com.qualeren.app.ui.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.files.SearchQuery
import app.listeners.FieldTextWatcher
import app.listeners.SearchBindingInflater
import app.search.SearchView
import app.ui.base.BaseFragment
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentSearchBinding
import com.qualeren.app.presentation.search.SearchPresenter
import com.qualeren.domain.model.SearchResultEntry
import moxy.presenter.InjectPresenter
import java.util.TimerTask

/**
 * Search screen. Typing goes through FieldTextWatcher kind 0 (a SearchTimerTask 500 ms after the
 * last edit); a result click goes through ActionCallback kind 0. The pager's pages, one
 * SearchTabItem per SearchQuery category switched by PagerListener type 1, wait with those rows
 * (held): until then the results are kept per category in [results].
 */
class SearchFragment : BaseFragment<FragmentSearchBinding>(), SearchView {

    @InjectPresenter
    lateinit var presenter: SearchPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchBinding =
        SearchBindingInflater.INSTANCE::invoke

    lateinit var itemAdapter: ItemAdapter<GenericItem>
    lateinit var adapter: FastAdapter<GenericItem>

    // The last results shown per category, in SearchQuery order.
    val results = HashMap<SearchQuery, Pair<String, List<SearchResultEntry>>>()

    // The pending debounced search; FieldTextWatcher cancels it on the next edit.
    var searchTask: TimerTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemAdapter = ItemAdapter()
        adapter = FastAdapter.with(itemAdapter)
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
        binding.editTextSearch.addTextChangedListener(FieldTextWatcher(this, 0))
        binding.buttonSearchClear.setOnClickListener { binding.editTextSearch.setText("") }
    }

    override fun onDestroyView() {
        searchTask?.cancel()
        super.onDestroyView()
    }

    fun show(query: SearchQuery, text: String, list: List<*>) {
        binding.progressView.hide(false)
        results[query] = text to list.filterIsInstance<SearchResultEntry>()
    }

    override fun populateAllData(str: String, list: List<*>) = show(SearchQuery.ALL, str, list)

    override fun populateBooks(str: String, list: List<*>) = show(SearchQuery.BOOKS, str, list)

    override fun populateSummaries(str: String, list: List<*>) = show(SearchQuery.SUMMARIES, str, list)

    override fun populateCharacters(str: String, list: List<*>) = show(SearchQuery.CHARACTERS, str, list)

    override fun populateScenes(str: String, list: List<*>) = show(SearchQuery.SCENES, str, list)

    override fun populateNotes(str: String, list: List<*>) = show(SearchQuery.NOTES, str, list)

    override fun populateNewNoteText(str: String) {
        // The field already holds what the user typed; a restored screen gets it back here.
        if (binding.editTextSearch.text.toString() != str) binding.editTextSearch.setText(str)
    }

    override fun showProgress() {
        binding.progressView.show(false)
    }

    override fun setLoadingVisible(visible: Boolean) = setProgressVisible(visible)

    override fun setProgressVisible(visible: Boolean) {
        if (visible) binding.progressView.show(false) else binding.progressView.hide(false)
    }

    override fun setEditable(editable: Boolean) {
        binding.editTextSearch.isEnabled = editable
    }

    override fun showMessage(message: String?, forceUpdate: Boolean) {
        message?.let { stateHolder.showMessage(it) }
    }

    // The search screen has nothing to save and no swipe refresh.
    override fun setSaveEnabled(enabled: Boolean) {}

    override fun setRefreshing(refreshing: Boolean) {}
}
