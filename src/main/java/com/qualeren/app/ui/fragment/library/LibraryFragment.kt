/*
 * Shows the user's library of books and book groups as a list or a grid, and acts as the view
 * whose methods the Moxy presenter calls. onCreate builds the adapter and drag helper once per
 * fragment instance, and onViewCreated sets up insets, toolbar, layout managers and the FAB. On a
 * fresh start right after account creation it goes to name entry instead and ignores later list
 * data. showBooks flattens the data into adapter rows: ungrouped books first, then each group
 * header followed by its books when shown, recording header positions for the grid's span lookup.
 * Argument flags and firstAuthPending control the progress overlay at first authorization, and
 * onPause and onResume cancel and restart a refresh job.
 */
package com.qualeren.app.ui.fragment.library

import adapterfactory.createAdapter
import listadapter.BookListAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.withVisibilityAndAnimation
import app.ui.base.BaseFragment
import dragcallback.DragCallback
import app.util3.MultiTypeCallback
import com.qualeren.app.R
import com.qualeren.app.presentation.library.LibraryPresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.enums.LibraryAppearanceType
import app.binding.LibraryFragmentBinding
import dialog.DialogAction
import dialog.DialogType
import adapterdiff.updateItems
import extensions.setNavigationBarColor
import insets.applyInsets
import app.ui.base.BaseItem
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import keyboard.KeyboardUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.adapter.BookCoverItem
import app.ui.adapter.BookGroupItem
import app.ui.adapter.BookItem
import app.library.LibraryEdgeHandler
import moxy.presenter.InjectPresenter
import navigation.Screens
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.qualeren.app.ui.fragment.onboarding.OnboardingEnterNameFragment
import app.ui.dialog.showTimerDialog
import app.rating.Entries
import app.util.AppUtils
import dialogs.showDialog
import app.coroutine.BookLibraryView
import java.util.Locale

/**
 * Implements BookLibraryView, so the presenter drives this screen through showBooks, showProgress,
 * hideProgress and the other overrides below.
 */
class LibraryFragment : BaseFragment<LibraryFragmentBinding>(), BookLibraryView {

    @InjectPresenter
    lateinit var presenter: LibraryPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LibraryFragmentBinding =
        LibraryFragmentBinding::inflate

    lateinit var itemAdapter: ItemAdapter<GenericItem>
    lateinit var adapter: BookListAdapter
    /**
     * Both layout managers are created in onViewCreated, and showBooks swaps between them, so
     * showBooks needs onViewCreated to have passed its early return; skipUpdates covers the case
     * where it did not.
     */
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var touchCallback: DragCallback
    lateinit var touchHelper: ItemTouchHelper

    // Adapter position of every group header
    var groupPositions: LinkedHashMap<Int, BookGroup> = LinkedHashMap()

    /**
     * Only the early branch of onViewCreated sets this, and no code here clears it, so once set it
     * holds for the rest of this fragment instance.
     */
    var skipUpdates = false

    // While a row is dragged (the drag callback's start and drop set it).
    var isDragging = false
    /**
     * Holds the refresh coroutine from onResume; it is cancelled on pause and on view destruction,
     * so no refresh keeps running after either.
     */
    var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks a pending first load only for a first authorization that did not just create an
        // account, and only on a fresh start. For example, IS_FIRST_AUTH true,
        // ACCOUNT_JUST_CREATED false and no saved state gives true, which keeps hideProgress from
        // hiding the overlay until onDataFirstLoaded.
        if (!requireArguments().getBoolean(ACCOUNT_JUST_CREATED_KEY) &&
            requireArguments().getBoolean(IS_FIRST_AUTH) &&
            savedInstanceState == null
        ) {
            firstAuthPending = true
        }
        // The saved-state check keeps a recreated fragment from opening the new book a second
        // time.
        if (requireArguments().getBoolean(FIRST_BOOK_CREATED) && savedInstanceState == null) {
            presenter.openNewBook()
        }
        // The adapter and the drag helper live as long as the fragment, not the view;
        // onDestroyView detaches them and showBooks attaches the helper to each new RecyclerView.
        itemAdapter = ItemAdapter<GenericItem>()
        adapter = itemAdapter.createAdapter()
        // Stable ids let RecyclerView match rows across updateItems calls by id rather than by
        // position.
        adapter.setHasStableIds(true)
        touchCallback = DragCallback(
            DRAGGABLE_DIRECTION,
            MultiTypeCallback(this, 11, false)
        )
        touchCallback.isDragEnabled = true
        touchHelper = ItemTouchHelper(touchCallback)
    }

    override fun onDestroyView() {
        // Attaching to null removes the helper from the RecyclerView being destroyed.
        if (this::touchHelper.isInitialized) {
            touchHelper.attachToRecyclerView(null)
        }
        binding.recyclerView.adapter = null
        binding.recyclerView.layoutManager = null
        loadJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Tells a resume after a pause from the first resume, which does not refresh.
     */
    var paused = false

    override fun onPause() {
        loadJob?.cancel()
        paused = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            loadJob?.cancel()
            paused = false
            // Launched in the view lifecycle scope, so destroying the view also cancels it.
            loadJob = viewLifecycleOwner.lifecycleScope.launch {
                presenter.refreshLibrary()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on a fresh start: after recreation this branch is skipped and the full setup below
        // runs.
        if (requireArguments().getBoolean(ACCOUNT_JUST_CREATED_KEY) && savedInstanceState == null) {
            showBookInfo(Screens.create(app.onboarding2.OnboardingEnterNameBaseFragment::class))
            // On a fresh start after account creation, the insets, toolbar, list and FAB setup
            // below is skipped, so the list's data is dropped (showBooks) until the screen goes.
            skipUpdates = true
            return
        } else if (requireArguments().getBoolean(IS_FIRST_AUTH) && savedInstanceState == null) {
            showProgress()
        }
        binding.topContainer.applyInsets(top = true)
        binding.contentLayout.applyInsets(bottom = true)
        binding.expandableFab.applyInsets(bottom = true)
        setNavigationBarColor(R.color.navigationBarColorLibrary)
        linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Tablets and landscape screens get four columns
        val columnCount = requireContext().run {
            val displayMetrics = this.resources.displayMetrics
            val dpWidth = displayMetrics.widthPixels / displayMetrics.density
            val dpHeight = displayMetrics.heightPixels / displayMetrics.density
            val smallestWidth = minOf(dpWidth, dpHeight)
            val isTablet = smallestWidth >= 600
            val isLandscape = this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (isTablet || isLandscape) 4 else 2
        }
        gridLayoutManager = GridLayoutManager(requireContext(), columnCount).apply {
            // The lookup reads the groupPositions field on each call, so it picks up the new map
            // that showBooks assigns. With 3 ungrouped books and 2 columns, the header at position
            // 3 spans 2 columns and each book spans 1.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Group headers take the whole row
                override fun getSpanSize(position: Int): Int =
                    if (groupPositions.containsKey(position)) columnCount else 1
            }.apply { invalidateSpanIndexCache() }
        }
        gridLayoutManager.setItemPrefetchEnabled(false)
        binding.toolbar.apply {
            headerView.setText(R.string.library_header)
            buttonToolbarRight.apply {
                isVisible = true
                setImageResource(R.drawable.ic_settings)
            }
            buttonToolbarRight.setOnClickListener {
                presenter.openMoreTab()
            }
            buttonToolbarRightSecond.apply {
                isVisible = true
                setImageResource(R.drawable.ic_search)
            }
            buttonToolbarRightSecond.setOnClickListener {
                presenter.openSearchScreen()
            }
            // Starts with the card icon to match the linear layout set below; showBooks then sets
            // the icon of the mode a tap would switch to.
            buttonToolbarRightThird.apply {
                isVisible = true
                setImageResource(R.drawable.ic_book_card)
            }
            buttonToolbarRightThird.setOnClickListener {
                presenter.changeLibraryAppearanceType()
            }
        }
        binding.recyclerView.apply {
            // The list always starts linear; showBooks picks the grid when the appearance is
            // CARDS.
            layoutManager = linearLayoutManager
            adapter = this@LibraryFragment.adapter
            // With no item animator, rows change without animation when updateItems swaps the
            // list.
            itemAnimator = null
        }
        with(binding) {
            expandableFab.setFirstFabOptionMarginPx(AppUtils.dpToPx(requireContext(), 36f))
            expandableFab.setSuccessiveFabOptionMarginPx(AppUtils.dpToPx(requireContext(), 28f))
            val horizontalPadding = AppUtils.dpToPx(requireContext(), 12f).toInt()
            val verticalPadding = AppUtils.dpToPx(requireContext(), 8f).toInt()
            listOf(firstFabOption, secondFabOption).forEach { item ->
                with(item.label) {
                    marginPx = AppUtils.dpToPx(requireContext(), 12f)
                    setTextAppearance(R.style.AppTheme_TextView_Medium)
                    setPadding(
                        horizontalPadding,
                        verticalPadding,
                        horizontalPadding,
                        verticalPadding
                    )
                }
            }
            secondFabOption.setOnClickListener {
                presenter.importBooks()
            }
            firstFabOption.setOnClickListener {
                presenter.addBook()
            }
        }
    }

    /**
     * Builds one row for a book in the current appearance; both kinds call presenter.openBook on
     * click. showBooks passes its name argument as the cover appearance, and an empty group name
     * for ungrouped books.
     */
    fun createBookItem(
        book: Book,
        libraryAppearanceType: LibraryAppearanceType,
        libraryCoverAppearanceType: String,
        groupName: String
    ) = when (libraryAppearanceType) {
        LibraryAppearanceType.CARDS ->
            BookCoverItem(
                book,
                libraryCoverAppearanceType,
                groupName
            ) { presenter.openBook(book) }

        LibraryAppearanceType.LIST ->
            BookItem(book, LibraryEdgeHandler(this, 0), { presenter.openBook(book) })
    }

    override fun showBooks(
        groupsData: List<BookGroup>,
        booksData: List<Book>,
        libraryAppearanceType: LibraryAppearanceType,
        name: String
    ) {
        // Data that arrives while the name-entry branch of onViewCreated is in force is dropped
        // here.
        if (skipUpdates) return
        binding.toolbar.buttonToolbarRightThird.setImageResource(
            when (libraryAppearanceType) {
                LibraryAppearanceType.CARDS -> R.drawable.ic_book_list
                LibraryAppearanceType.LIST -> R.drawable.ic_book_card
            }
        )
        // Swapping the layout manager on every call follows the appearance the presenter sends.
        binding.recyclerView.layoutManager =
            when (libraryAppearanceType) {
                LibraryAppearanceType.CARDS -> gridLayoutManager
                LibraryAppearanceType.LIST -> linearLayoutManager
            }

        val items = mutableListOf<BaseItem<*>>()

        // Books outside of any group come first
        items.addAll(
            booksData
                .filter { it.groupId == 0L && !it.isDeleted }
                .map { book ->
                    createBookItem(
                        book,
                        libraryAppearanceType,
                        name,
                        ""
                    )
                }
        )

        // A new map on each call, so headers from an earlier list cannot widen rows in this one.
        groupPositions = LinkedHashMap()

        groupsData
            .filter { !it.isDeleted }
            .forEach { group ->
                items.add(
                    BookGroupItem(
                        group,
                        callback = { presenter.openBookGroup(it) },
                        swipeListener = { showDeleteGroupDialog(it) }
                    )
                )
                // The key is the header's index in items, which becomes its adapter position
                // because the adapter holds exactly this list. With 3 ungrouped books, the first
                // header is at 3.
                groupPositions[items.lastIndex] = group
                // A group's books are listed when it is expanded or its order is negative;
                // otherwise only the header shows. For example, order -1 with expanded false still
                // lists its books.
                if (group.order < 0 || group.expanded) {
                    items.addAll(
                        group.books.filter { !it.isDeleted }.map { book ->
                            createBookItem(
                                book,
                                libraryAppearanceType,
                                name,
                                group.name,
                            )
                        }
                    )
                }
            }

        itemAdapter.updateItems(items)
        // Repeated on every update; ItemTouchHelper returns early when it is already attached to
        // the same RecyclerView.
        touchHelper.attachToRecyclerView(binding.recyclerView)

        // The empty state shows only when there are no groups and every book is deleted; all
        // returns true for an empty list, so no groups and no books also shows it. A non-empty
        // groupsData hides it even if every group is deleted.
        if (groupsData.isEmpty()) {
            if (booksData.all { it.isDeleted }) {
                binding.emptyLayout.withVisibilityAndAnimation(true)
            } else {
                binding.emptyLayout.withVisibilityAndAnimation(false)
            }
        } else {
            binding.emptyLayout.withVisibilityAndAnimation(false)
        }
    }

    /** A book's editor (MultiTypeCallback 11) is a flow of its own, as the new book's is (showBookCover). */
    fun openScreen(screen: FragmentScreen) = presenter.viewState.showBookCover(screen)

    /**
     * Shows a countdown dialog naming the book and passes presenter.deleteBook as its callback.
     */
    override fun showBook(book: Book) {
        showTimerDialog(
            requireContext(),
            getString(R.string.deleting_book_process, book.name)
        ) {
            presenter.deleteBook(book)
        }
    }

    /**
     * Same countdown dialog for a group, passing presenter.deleteBookGroup as its callback.
     */
    override fun showBookGroup(bookGroup: BookGroup) {
        showTimerDialog(
            requireContext(),
            getString(R.string.deleting_book_group_process, bookGroup.name)
        ) {
            presenter.deleteBookGroup(bookGroup)
        }
    }

    /**
     * Called from a group row's swipe listener. The isAdded check comes before requireContext,
     * which throws when the fragment is detached. Cancel does nothing; Delete calls
     * deleteBookGroupOnly.
     */
    fun showDeleteGroupDialog(group: BookGroup) {
        if (isAdded.not()) return
        presenter.checkDeleteBookGroup()
        showDialog(
            requireContext(),
            DialogType.DEFAULT,
            getString(R.string.delete_book_group_header),
            getString(R.string.delete_book_group_message).format(
                Locale.getDefault(),
                group.name
            ),
            false,
            listOf(
                DialogAction(getString(R.string.cancel)) {},
                DialogAction(getString(R.string.delete)) {
                    presenter.deleteBookGroupOnly(group)
                }
            )
        )
    }

    override fun showNowInAppGallery() {
        // Shown only when the running package name is exactly com.qualeren.app.
        if (requireContext().packageName == "com.qualeren.app") {
            showDialog(
                requireContext(),
                DialogType.DEFAULT,
                getString(R.string.app_gallery_dialog_title),
                getString(R.string.app_gallery_dialog_description),
                false,
                listOf(
                    DialogAction(getString(R.string.app_gallery_dialog_cancel)) {},
                    DialogAction(getString(R.string.app_gallery_dialog_go_to_app_gallery)) {
                        presenter.openAppGallery()
                    }
                )
            )
        }
    }

    // Not hidden until the first data load after authorization has finished
    override fun hideProgress() {
        // Calls made while a first authorization load is pending leave the overlay up.
        if (firstAuthPending) return
        binding.progressView.hide(false)
    }

    /**
     * Set in onCreate and cleared only by onDataFirstLoaded.
     */
    var firstAuthPending: Boolean = false

    override fun showProgress() {
        Log.e("sfdfsdf", "sdfsdfds show " + (itemAdapter.itemList.items))
        // If the list already has rows, the overlay is not shown, so a refresh does not cover
        // visible books.
        if (itemAdapter.itemList.items.isNotEmpty()) return
        Log.e("sfdfsdf", "sdfsdfds show " + (itemAdapter.itemList.items))
        binding.progressView.show(false)
    }

    override fun showEntries(trigger: Entries) {
        if (!isAdded) return
        // handleTrigger runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { presenter.handleTrigger(trigger) }
    }

    override fun onRefresh() {
        // A refresh is ignored while the progress overlay is visible.
        if (binding.progressView.isVisible) return
        super.onRefresh()
    }

    /**
     * After this, the next hideProgress hides the overlay.
     */
    override fun onDataFirstLoaded() {
        firstAuthPending = false
    }

    /**
     * Only hides the keyboard.
     */
    override fun vibrate() {
        KeyboardUtils.hideKeyboard(requireContext())
    }

    companion object {
        private const val DRAGGABLE_DIRECTION = 15

        /**
         * Argument keys read with requireArguments in onCreate and onViewCreated; a missing key
         * reads as false.
         */
        private const val ACCOUNT_JUST_CREATED_KEY = "ACCOUNT_JUST_CREATED"

        private const val FIRST_BOOK_CREATED = "FIRST_BOOK_CREATED"
        private const val IS_FIRST_AUTH = "IS_FIRST_AUTH"
    }
}
