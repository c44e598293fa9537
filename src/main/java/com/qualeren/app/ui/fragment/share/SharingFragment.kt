/*
 * Screen that lists the books and book groups of an incoming share, with clicks routed to
 * SharingPresenter. onCreate builds the FastAdapter and hands the IncomingSharingData from the
 * arguments to the presenter. onViewCreated then attaches the adapter to the RecyclerView. The
 * presenter drives the list through the PageListView callbacks. If the fragment pauses while the
 * presenter's sharingFlag is unset, the shared files are passed to deleteFileWithParent and the
 * empty state is shown.
 */
package com.qualeren.app.ui.fragment.share

import listadapter.BookListAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import app.binding.SharingBinding
import com.qualeren.app.R
import com.qualeren.app.presentation.share.SharingPresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.IncomingSharingData
import com.qualeren.domain.model.RemoteFile
import dialog.DialogAction
import dialog.DialogType
import adapterfactory.createAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.gallery.GalleryItemDecoration
import app.ui.adapter.BookGroupItem
import app.ui.adapter.BookItem
import app.personality.list.PageListView
import moxy.presenter.InjectPresenter
import dialogs.showDialog
import app.ui.sharing.SharingBindingInflater
import adapterdiff.updateItems
import insets.applyInsets
import app.dispatch3.ParcelUtils.Companion.deleteFileWithParent

class SharingFragment : BaseFragment<SharingBinding>(), PageListView {
    override val bindingInflater = SharingBindingInflater.INFLATER
    @InjectPresenter lateinit var presenter: SharingPresenter

    lateinit var itemAdapter: ItemAdapter<GenericItem>
    lateinit var adapter: BookListAdapter

    override fun showProgress() {
        binding!!.progressView.show(false)
    }

    override fun hideProgress() {
        binding!!.progressView.hide(false)
    }

    override fun showItems(files: List<RemoteFile>) {
        files.forEach { requireContext().deleteFileWithParent(it.filePath, true) }
        showEmptyState()
    }

    override fun showItemsWithChanges(
        groupsData: List<BookGroup>,
        booksData: List<Book>
    ) {
        val items = ArrayList<GenericItem>()

        items.addAll(booksData.map {
            // Ungrouped books are reset to groupId 0 before wrapping, which changes the Book
            // objects that were passed in.
            it.groupId = 0
            BookItem(it, action = presenter::onBookClick)
        })

        groupsData.forEach {
            // A group with order >= 0 gets a header row and shows its books only when expanded. A
            // group with a negative order gets no header and always adds its books. For example, a
            // collapsed group with order 2 adds just its header, and a group with order -1 adds
            // only its books.
            if (it.order >= 0) {
                items.add(BookGroupItem(it, callback = presenter::onBookGroupClick))
            }

            if (it.order >= 0 && !it.expanded) return@forEach
            items.addAll(it.books.map { book ->
                BookItem(book, action = presenter::onBookClick)
            })
        }

        itemAdapter.updateItems(items)

        // The dialog opens when no group and no ungrouped list holds a book, or when no row was
        // built at all. Its first action does nothing, and Close calls onRefresh.
        if ((groupsData.all { group -> group.books.isEmpty() } && booksData.isEmpty()) || items.isEmpty()) {
            showDialog(
                requireContext(),
                DialogType.ERROR,
                getString(R.string.error_sharing_no_books_header),
                getString(R.string.error_sharing_no_books_message),
                false,
                listOf(
                    DialogAction("") {
                    },
                    DialogAction(getString(R.string.close)) {
                        onRefresh()
                    }
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemAdapter = ItemAdapter<GenericItem>()
        adapter = itemAdapter.createAdapter()
        // Stable ids are turned on here, before onViewCreated attaches the adapter. RecyclerView
        // refuses to change this setting once observers are registered.
        adapter.setHasStableIds(true)
        // The fragment must be created with IncomingSharingData stored under DATA. Missing
        // arguments or a missing value throw NullPointerException here.
        presenter.sharingData = arguments?.getParcelable<IncomingSharingData>(DATA)!!
    }

    override fun onPause() {
        with (presenter) {
            // This runs before super.onPause. While sharingFlag is false, the shared files go
            // through the presenter's viewState to showItems.
            if (!sharingFlag) {
                sharingData?.files?.let {
                    viewState.showItems(it)
                }
            }
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.contentLayout.applyInsets(bottom = true)
        binding!!.insetsContainer.applyInsets(top = true)
        with(binding!!.toolbar) {
            headerView.setText(R.string.share)
            with (buttonToolbarLeft) {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_back)
                setOnClickListener { onRefresh() }
            }
        }
        with(binding!!.recyclerView) {
            setLayoutManager(LinearLayoutManager(context))
            adapter = this@SharingFragment.adapter
            addItemDecoration(
                GalleryItemDecoration(
                    requireContext(),
                    R.dimen.baseline_grid_small,
                    true
                )
            )
        }
    }
    
    companion object {
        /**
         * Argument key under which onCreate reads the IncomingSharingData.
         */
        const val DATA = "DATA"
    }
}
