/*
 * Shows a book's note tags as a list in which at most one tag is marked selected, with a back
 * button and an apply button. onCreate builds the item adapter, moves the book, selected tag and
 * request ids from the arguments into the presenter, queues a progress state and starts loading.
 * onViewCreated then attaches the adapter built in onCreate to the recycler view, so onCreate must
 * run first. The results come back through showItems, which fills the list and switches between
 * the empty view and the apply button.
 */
package com.qualeren.app.ui.fragment.book.notes.tags

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.metrica.AnalyticsEvent
import app.ui.base.BaseFragment
import com.qualeren.app.R
import com.qualeren.app.presentation.book.notes.tags.NoteTagsPresenter
import com.qualeren.domain.model.NoteTag
import com.qualeren.app.databinding.FragmentNoteTagsBinding
import app.gallery.GalleryItemDecoration
import adapterdiff.updateItems as setItems
import adapterfactory.createAdapter
import inflater.BindingInflater
import insets.applyInsets
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.ui.adapter.NoteTagItem
import kotlinx.coroutines.launch
import listadapter.BookListAdapter
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import app.ui.notetags.NoteTagsBindingInflater
import app.ui.notetags.NoteTagsClickListener
import app.ui.notetags.NoteTagsItemClickHandler
import app.notetags.NavigationView
import visibility.setVisible

class NoteTagsFragment : BaseFragment<FragmentNoteTagsBinding>(),
    NavigationView {

    companion object {}

    override val bindingInflater: BindingInflater<FragmentNoteTagsBinding> = NoteTagsBindingInflater

    lateinit var adapter: BookListAdapter

    @InjectPresenter
    lateinit var presenter: NoteTagsPresenter

    /**
     * Holds the tag items; the adapter built from it is what the recycler view shows.
     */
    lateinit var itemAdapter: ItemAdapter<GenericItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemAdapter = ItemAdapter<GenericItem>()
        adapter = itemAdapter.createAdapter()
        adapter.onClickListener = NoteTagsItemClickHandler(this, 0)

        // A missing key reads as -1 for all three ids.
        val bookId = requireArguments().getLong("BOOK_ID", -1L)
        val selectedTagId = requireArguments().getLong("SELECTED_TAG_ID", -1L)
        val requestId = requireArguments().getLong("REQUEST_ID", -1L)
        presenter.bookId = bookId
        // Only positive ids survive, so -1 or 0 becomes null and no tag is marked.
        presenter.selectedTagId = selectedTagId.takeIf { it > 0 }
        // Stored as read, so a missing request id reaches the presenter as -1.
        presenter.tagId = requestId
        presenter.analytics.logEvent(AnalyticsEvent.NOTE_TAGS_LOAD_DATA)
        // This goes through Moxy's viewState, which holds the command until a view is attached, so
        // it can run before the layout exists.
        presenter.viewState.showProgress()
        presenter.presenterScope.launch { presenter.loadTags() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dividerView.applyInsets(bottom = true)
        binding.contentView.applyInsets(top = false)
        binding.toolbarView.run {
            headerView.setText(R.string.filter)
            buttonToolbarLeft.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_back)
                // The same listener class also serves the apply button, with 1 in place of 0.
                setOnClickListener(NoteTagsClickListener(this@NoteTagsFragment, 0))
            }
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // The qualifier is needed because inside run a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@NoteTagsFragment.adapter
            addItemDecoration(GalleryItemDecoration(requireContext(), R.dimen.baseline_grid_small, true))
        }
        binding.applyButton.setOnClickListener(NoteTagsClickListener(this, 1))
    }


    override fun showItems(data: List<NoteTag>, selectedTagId: Long?) {
        // A tag is checked only when its id equals a non-null selectedTagId; with selected 7 and
        // tags 5 and 7, only the second is checked.
        itemAdapter.setItems(data.map { NoteTagItem(it, selectedTagId != null && it.id == selectedTagId) })
        // Exactly one of the empty view and the apply button is visible.
        binding.emptyView.setVisible(data.isEmpty())
        binding.applyButton.setVisible(data.isNotEmpty())
    }

    override fun showProgress() {
        binding.progressView.show(false)
    }

    override fun hideProgress() {
        binding.progressView.hide(false)
    }
}
