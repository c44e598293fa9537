/*
 * Edits an existing book passed in the "BOOK" argument, or creates a new one when that argument is
 * absent. User input from the form fields, the cover popup menu, the group picker and the back
 * button is forwarded to EditBookPresenter, which calls back through EditBookView to redraw the
 * cover preview, the form, dialogs and progress. presenter.ignoreChanges is set true in
 * onViewCreated before the fields are filled and set false again at the end of showBookInGroup and
 * in onResume. The cover popup is built once in onViewCreated and its measured width is kept in
 * menuWidth for placing it. The ImagePicker created in onCreate is configured in showImagePicker,
 * and onActivityResult hands it results that carry GET_IMAGE_REQUEST_CODE.
 */
package com.qualeren.app.ui.fragment.book.edit

import listadapter.BookListAdapter
import dialogs.showDialog
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.qualeren.app.R
import com.qualeren.app.presentation.book.edit.EditBookPresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.User
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.switchmaterial.SwitchMaterial
import databinding.EditBookBinding
import app.gallery.GalleryItemDecoration
import dialog.DialogAction
import dialog.DialogType
import app.files.FileUtils
import app.ui.adapter.BookGroupDialogItem
import imagepicker.ImagePicker
import inputs.LocalizedNameMapper
import com.mikepenz.fastadapter.adapters.GenericItemAdapter as ItemListAdapter
import contextutils.vibrate
import insets.applyInsets as applyInsetsPadding
import app.ui.binding.context
import android.widget.Toast
import com.github.terrakok.cicerone.androidx.FragmentScreen
import moxy.presenter.InjectPresenter
import app.ui.dialog.showTimerDialog
import app.ui.dialog.showSubscriptionContentDialog
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedBottomSheetDialog
import androidx.viewbinding.ViewBindings
import app.presentation.EditBookView
import visibility.LocaleCompat

class EditBookFragment: BaseFragment<EditBookBinding>(), EditBookView {

    companion object {

        /**
         * The only request code onActivityResult acts on; results with any other code are ignored.
         */
        private const val GET_IMAGE_REQUEST_CODE = 3111
    }

    /**
     * Filled by Moxy through the field registered under the name "presenter" in
     * EditBookFragment$$PresentersBinder, so it is usable from onCreate onwards.
     */
    @InjectPresenter
    lateinit var presenter: EditBookPresenter

    /**
     * Stays null until onViewCredated has found every view of the popup layout; the click handlers
     * use ?. so taps before then do nothing.
     */
    private var menuPopup: PopupWindow? = null
    /**
     * Created in onCreate from the host activity, so it is null only before onCreate has run.
     */
    private var imagePicker: ImagePicker? = null
    /**
     * Copied from the book in showBookInGroup, along with the three fields below, each time the
     * book is redrawn.
     */
    private var coverColor: String? = null
    private var coverTextColor: String? = null
    private var showCoverText: Boolean = true
    /**
     * Measured width of the popup in pixels, used as a horizontal offset when showing it; for
     * example, with a 48 px toolbar button and a 200 px menu the offset is 48 - 200 = -152, which
     * lines the menu's right edge up with the button's right edge.
     */
    private var menuWidth: Int = 0
    private var hasCover: Boolean = false
    /**
     * Set from outside this class; the next onResume clears it and calls presenter.reload exactly
     * once.
     */
    var needsReload: Boolean = false

    /** The presenter under the name the delete dialog (ActionClickListener 3) uses. */
    val bookPresenter: EditBookPresenter get() = presenter

    /** Opens [screen] over this one (the group editor from the group picker, ActionClickListener 2). */
    fun navigateTo(screen: FragmentScreen) = showBookDetails(screen)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EditBookBinding =
        EditBookBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A book in the arguments means editing; no book means a new book, for which only the
        // groups are loaded.
        val book = arguments?.getParcelable<Book>("BOOK")
        if (book != null) {
            // The book is assigned before loadBook so that the load works on this book.
            presenter.book = book
            presenter.loadBook()
        } else {
            presenter.loadGroups()
        }
        imagePicker = ImagePicker(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen returns to the foreground, so change tracking is switched
        // back on even if a fill was interrupted.
        presenter.ignoreChanges = false
        presenter.refresh()
        if (needsReload) {
            needsReload = false
            presenter.reload()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentLayout.applyInsetsPadding(bottom = true)
        binding.toolbar.constraintRoot.applyInsetsPadding(top = true)
        // Text watchers must not treat the initial filling of the fields as user edits
        presenter.ignoreChanges = true
        val book = arguments?.getParcelable<Book>("BOOK")
        val isNewBook = book == null
        val icBookBinding = binding.toolbar
        // Same "BOOK" check as in onCreate, deciding the header title and whether the delete
        // button appears.
        icBookBinding.headerView.setText(if (isNewBook) R.string.new_book else R.string.edit_book)
        icBookBinding.buttonToolbarLeft.visibility = View.VISIBLE
        icBookBinding.buttonToolbarLeft.setImageResource(R.drawable.ic_back)
        // The back button goes through onRefresh, so unsaved edits raise the save prompt instead
        // of leaving directly.
        icBookBinding.buttonToolbarLeft.setOnClickListener { onRefresh() }
        icBookBinding.buttonToolbarRight.visibility = View.VISIBLE
        icBookBinding.buttonToolbarRight.setImageResource(R.drawable.ic_change_color)
        icBookBinding.buttonToolbarRight.setOnClickListener {
            menuPopup?.showAsDropDown(it, it.width - menuWidth, 0)
        }
        // The delete button is shown only for existing books; its click listener is attached later
        // in showBookInGroup, once the book is known.
        if (isNewBook.not()) {
            icBookBinding.buttonToolbarRightSecond.visibility = View.VISIBLE
            icBookBinding.buttonToolbarRightSecond.setImageResource(R.drawable.ic_delete)
        }
        val popupView = LayoutInflater.from(requireContext())
            .inflate(R.layout.custom_popup_menu_item, null, false)
        // missingId always holds the ID of the view being looked up, so if a lookup fails the
        // exception at the end names the first missing view.
        var missingId = R.id.actionAddImage
        val actionAddImage = ViewBindings.findChildViewById<View>(popupView, R.id.actionAddImage) as LinearLayoutCompat?
        if (actionAddImage != null) {
            missingId = R.id.actionCoverColor
            val actionCoverColor = ViewBindings.findChildViewById<View>(popupView, R.id.actionCoverColor) as LinearLayoutCompat?
            if (actionCoverColor != null) {
                missingId = R.id.actionDeleteImage
                val actionDeleteImage = ViewBindings.findChildViewById<View>(popupView, R.id.actionDeleteImage) as LinearLayoutCompat?
                if (actionDeleteImage != null) {
                    missingId = R.id.actionShowText
                    // Only the presence of this row is checked; the switch inside it, looked up
                    // below, carries the listener.
                    if ((ViewBindings.findChildViewById<View>(popupView, R.id.actionShowText) as LinearLayoutCompat?) != null) {
                        missingId = R.id.actionTextColor
                        val actionTextColor = ViewBindings.findChildViewById<View>(popupView, R.id.actionTextColor) as LinearLayoutCompat?
                        if (actionTextColor != null) {
                            missingId = R.id.coverColor
                            if ((ViewBindings.findChildViewById<View>(popupView, R.id.coverColor) as FrameLayout?) != null) {
                                missingId = R.id.deleteImageText
                                if ((ViewBindings.findChildViewById<View>(popupView, R.id.deleteImageText) as TextView?) != null) {
                                    missingId = R.id.showTextSwitchState
                                    val showTextSwitchState = ViewBindings.findChildViewById<View>(popupView, R.id.showTextSwitchState) as SwitchMaterial?
                                    if (showTextSwitchState != null) {
                                        missingId = R.id.textColor
                                        if ((ViewBindings.findChildViewById<View>(popupView, R.id.textColor) as FrameLayout?) != null) {
                                            val popupRoot = popupView as LinearLayout
                                            // Measured once so the popup can be placed by its width
                                            popupRoot.measure(
                                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                            )
                                            menuWidth = popupRoot.measuredWidth
                                            // The popup is sized by its content; the last argument
                                            // makes it focusable.
                                            menuPopup = PopupWindow(
                                                popupRoot,
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                true
                                            ).apply { elevation = 10f }
                                            actionAddImage.setOnClickListener {
                                                menuPopup?.dismiss()
                                                presenter.selectCover()
                                            }
                                            actionDeleteImage.setOnClickListener {
                                                // Passing null to updateCover removes the cover
                                                // image.
                                                presenter.updateCover(null)
                                                menuPopup?.dismiss()
                                            }
                                            actionCoverColor.setOnClickListener {
                                                menuPopup?.dismiss()
                                                presenter.selectCoverColor()
                                            }
                                            actionTextColor.setOnClickListener {
                                                menuPopup?.dismiss()
                                                presenter.selectCoverTextColor()
                                            }
                                            showTextSwitchState.setOnCheckedChangeListener { _, isChecked ->
                                                presenter.updateSettings(showCoverText = isChecked)
                                                menuPopup?.dismiss()
                                            }
                                            // The cover title follows the name field as it is
                                            // typed, and the same text goes to the presenter as
                                            // the book name.
                                            binding.nameInput.addTextChangedListener(afterTextChanged = { s1 ->
                                                binding.coverBlock.coverTitle.text = s1.toString()
                                                presenter.updateSettings(bookName = s1.toString())
                                            })
                                            binding.limitParagraphInput.addTextChangedListener(afterTextChanged = { s1 ->
                                                presenter.updateSettings(limitParagraph = s1.toString())
                                            })
                                            binding.limitPageInput.addTextChangedListener(afterTextChanged = { s1 ->
                                                presenter.updateSettings(limitPage = s1.toString())
                                            })
                                            // The synopsis field is sent to the presenter under
                                            // the name limitChapter.
                                            binding.limitSynopsisInput.addTextChangedListener(afterTextChanged = { s1 ->
                                                presenter.updateSettings(limitChapter = s1.toString())
                                            })
                                            binding.limitScenesInput.addTextChangedListener(afterTextChanged = { s1 ->
                                                presenter.updateSettings(limitScene = s1.toString())
                                            })
                                            binding.coverButton.setOnClickListener {
                                                // Ignored while the progress view is visible, so the
                                                // cover cannot be changed while the presenter is
                                                // busy.
                                                if (binding.progressView.visibility == View.VISIBLE) return@setOnClickListener
                                                // showAsDropDown places the popup under the button's
                                                // bottom-left corner. A y offset of minus the button
                                                // height raises it to the button's top, and the x
                                                // offset moves it right by the menu's width; for
                                                // example, a 120 px tall button gives y = -120.
                                                menuPopup?.showAsDropDown(binding.coverButton, menuWidth, -binding.coverButton.height)
                                            }
                                            binding.groupText.setOnClickListener {
                                                if (binding.progressView.visibility == View.VISIBLE) return@setOnClickListener
                                                presenter.openBookGroupDialog()
                                            }
                                            // Returning here is the only way out when every view
                                            // was found; otherwise the code falls through to the
                                            // throw.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing ID, which makes the failing
        // layout view easy to find.
        throw NullPointerException(
            "Missing required view with ID: " + popupView.resources.getResourceName(missingId)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed results stop here, before the request code is checked.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            GET_IMAGE_REQUEST_CODE -> {
                try {
                    imagePicker?.handleResult(data)
                } catch (e: Exception) {
                    // Any exception from the picker is shown to the user as a toast instead of
                    // being thrown.
                    showMessage(e.localizedMessage)
                }
            }
        }
    }

    override fun showUser(user: User) {
        binding.coverBlock.userName.text = user.name
        // A blank or whitespace-only name hides both the name and its label.
        val useName = !user.name.isBlank()
        // Reads presenter.book, so the presenter must already hold a book when the user is shown.
        if (presenter.book.showCoverText) {
            LocaleCompat.setVisible(binding.coverBlock.userName, useName)
            LocaleCompat.setVisible(binding.coverBlock.userLabel, useName)
        } else {
            LocaleCompat.hide(binding.coverBlock.userName)
            LocaleCompat.hide(binding.coverBlock.userLabel)
        }
    }

    /**
     * Despite its name, this shows the timed deletion dialog; the lambda passed to it calls
     * presenter.deleteBook.
     */
    override fun showBook(book: Book) {
        val message = getString(R.string.deleting_book_process, book.name)
        showTimerDialog(requireContext(), message) {
            presenter.deleteBook()
        }
    }

    /**
     * Redraws the whole form and cover preview from book. Change tracking is switched back on only
     * as the last step, so the field fills above are not taken as user edits.
     */
    override fun showBookInGroup(book: Book, bookGroup: BookGroup?) {
        this.coverColor = book.coverColor
        this.coverTextColor = book.coverTextColor
        this.showCoverText = book.showCoverText
        this.hasCover = book.cover != null
        if (book.cover != null) {
            Glide.with(binding.context.applicationContext)
                .load(book.cover?.filePath)
                .into(binding.coverBlock.coverImage)
            binding.coverBlock.coverImage.visibility = View.VISIBLE
        } else {
            binding.coverBlock.coverImage.visibility = View.GONE
        }
        if (book.showCoverText) {
            LocaleCompat.setVisible(binding.coverBlock.groupName, bookGroup != null)
            LocaleCompat.setVisible(binding.coverBlock.groupLabel, bookGroup != null)
            binding.coverBlock.coverTitle.visibility = View.VISIBLE
            // Uses the name text set earlier by showUser; if showUser has not run yet the text is
            // blank and the user line stays hidden.
            val useName = !binding.coverBlock.userName.text.isBlank()
            LocaleCompat.setVisible(binding.coverBlock.userLabel, useName)
            LocaleCompat.setVisible(binding.coverBlock.userName, useName)
        } else {
            binding.coverBlock.groupName.visibility = View.GONE
            binding.coverBlock.groupLabel.visibility = View.GONE
            binding.coverBlock.coverTitle.visibility = View.GONE
            binding.coverBlock.userLabel.visibility = View.GONE
            binding.coverBlock.userName.visibility = View.GONE
        }
        try {
            // Colours are stored without the "#" prefix, so "FF5722" becomes "#FF5722". A null
            // colour turns into "#null", which parseColor rejects, so the default colour is used.
            val color = Color.parseColor("#${book.coverColor}")
            binding.coverBlock.coverCard.setCardBackgroundColor(color)
        } catch (e: Exception) {
            binding.coverBlock.coverCard.setCardBackgroundColor(
                requireContext().getColor(R.color.defaultBookCoverColor)
            )
        }
        try {
            // The same parse-or-default rule as above, with one colour applied to the title, group
            // name and user name.
            val color = Color.parseColor("#${book.coverTextColor}")
            binding.coverBlock.coverTitle.setTextColor(color)
            binding.coverBlock.groupName.setTextColor(color)
            binding.coverBlock.userName.setTextColor(color)
        } catch (e: Exception) {
            val color = requireContext().getColor(R.color.defaultBookTextColor)
            binding.coverBlock.coverTitle.setTextColor(color)
            binding.coverBlock.groupName.setTextColor(color)
            binding.coverBlock.userName.setTextColor(color)
        }
        // These fills reach the fields that the text watchers observe, which is why ignoreChanges
        // is still true at this point.
        LocalizedNameMapper.applyText(binding.nameInput, book.name)
        binding.coverBlock.coverTitle.text = book.name
        LocalizedNameMapper.applyNumber(binding.limitParagraphInput, book.limitParagraphSummary)
        LocalizedNameMapper.applyNumber(binding.limitPageInput, book.limitPageSummary)
        LocalizedNameMapper.applyNumber(binding.limitSynopsisInput, book.limitSynopsis)
        LocalizedNameMapper.applyNumber(binding.limitScenesInput, book.limitScenes)
        // With no group, the picker field shows the empty-group text while the cover leaves the
        // group name blank.
        binding.groupText.text = bookGroup?.name ?: getString(R.string.empty_book_group)
        binding.coverBlock.groupName.text = bookGroup?.name ?: ""
        // Bound here because the handler needs the book; each redraw replaces the listener, so the
        // most recent book is the one removed.
        binding.toolbar.buttonToolbarRightSecond.setOnClickListener {
            presenter.removeBook(book)
        }
        // From here on, text changes count as user edits.
        presenter.ignoreChanges = false
    }

    override fun showSubscriptionContentDialog() {
        showSubscriptionContentDialog(
            requireContext()
        ) {
            // Runs when the user accepts the subscription dialog.
            presenter.openSubscription()
        }
    }

    override fun showRemoteFile(remoteFile: RemoteFile) {
        FileUtils.importRemoteFile(requireContext(), remoteFile)
    }

    override fun showMessage(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun vibrate() {
        requireContext().vibrate()
    }

    /**
     * The listener is replaced on every call, so each picked path goes to updateCover. Images are
     * limited to a max size of 400, with camera and cropping turned off, and pick starts the
     * selection.
     */
    override fun showImagePicker() {
        imagePicker?.apply {
            listener = { path -> presenter.updateCover(path) }
            maxSize = 400
            cameraEnabled = false
            cropEnabled = false
            pick()
        }
    }

    /**
     * Shows the group picker as a bottom sheet, with a "no group" entry first and the groups
     * sorted by order. If any of the four required layout views is missing, it throws
     * NullPointerException naming that view.
     */
    override fun showBookGroupSelection(
        bookGroups: List<BookGroup>,
        currentGroupId: Long?
    ) {
        val dialog: ThemedBottomSheetDialog = ThemedBottomSheetDialog(
            requireContext(), R.style.CustomBottomSheetDialog
        )
        val dialogView = layoutInflater.inflate(R.layout.bottom_dialog_book_group, null, false)
        var missingId = R.id.buttonDialogClose
        val buttonDialogClose = ViewBindings.findChildViewById<View>(dialogView, R.id.buttonDialogClose) as AppCompatTextView?
        if (buttonDialogClose != null) {
            missingId = R.id.content
            val content = ViewBindings.findChildViewById<View>(dialogView, R.id.content) as LinearLayoutCompat?
            if (content != null) {
                missingId = R.id.editGroups
                val editGroups = ViewBindings.findChildViewById<View>(dialogView, R.id.editGroups) as AppCompatTextView?
                if (editGroups != null) {
                    missingId = R.id.recyclerViewDialog
                    val recyclerViewDialog = ViewBindings.findChildViewById<View>(dialogView, R.id.recyclerViewDialog) as RecyclerView?
                    if (recyclerViewDialog != null) {
                        val rootView = dialogView as FrameLayout
                        dialog.setContentView(rootView)
                        // A tap on the root frame around the content closes the sheet.
                        rootView.setOnClickListener { dialog.dismiss() }
                        val adapter = ItemListAdapter()
                        val itemAdapter = BookListAdapter()
                        // Groups are set on the item adapter at index 0 of the list adapter, and
                        // the list adapter is what the RecyclerView shows.
                        itemAdapter.addAdapter(0, adapter)
                        itemAdapter.setHasStableIds(true)
                        // The tapped item's group, which is null for the "no group" entry, goes to
                        // the presenter. Returning true marks the click as handled.
                        itemAdapter.onClickListener = { _, _, item, _ ->
                            presenter.updateBookGroup((item as BookGroupDialogItem).group)
                            dialog.dismiss()
                            true
                        }
                        recyclerViewDialog.apply {
                            layoutManager = LinearLayoutManager(context)
                            this.adapter = itemAdapter
                            itemAnimator = null
                            addItemDecoration(
                                GalleryItemDecoration(
                                    requireContext(),
                                    R.dimen.baseline_grid_20,
                                    false
                                )
                            )
                        }
                        adapter.set(
                            bookGroups.toMutableList()
                                .sortedBy { it.order }
                                .map { bookGroup ->
                                    BookGroupDialogItem(
                                        bookGroup,
                                        if (currentGroupId != null) {
                                            // When a group is current, only the group with that ID
                                            // is marked.
                                            bookGroup.id == currentGroupId
                                        } else {
                                            // With no current group, groups with a negative order
                                            // are marked; for example, orders [2, -1, 0] sort to
                                            // [-1, 0, 2] and are marked [true, false, false].
                                            bookGroup.order < 0
                                        }
                                    )
                                }
                                .toMutableList()
                                .apply {
                                    // The "no group" entry is inserted at the top and marked
                                    // exactly when currentGroupId is null.
                                    this.add(0, BookGroupDialogItem(null, currentGroupId == null))
                                }
                        )
                        buttonDialogClose.setOnClickListener { dialog.dismiss() }
                        editGroups.setOnClickListener {
                            presenter.openBookGroups()
                            dialog.dismiss()
                        }
                        // The parent only exists after setContentView above, so this lookup must
                        // come after it.
                        val behavior: BottomSheetBehavior<View> =
                            BottomSheetBehavior.from(rootView.parent as View)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        // Skipping the collapsed state means a downward swipe hides the sheet
                        // straight away, and the callback below turns the hidden state into a
                        // dismiss.
                        behavior.skipCollapsed = true
                        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                            override fun onStateChanged(bottomSheet: View, newState: Int) {
                                when (newState) {
                                    BottomSheetBehavior.STATE_HIDDEN -> dialog.dismiss()
                                }
                            }

                            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                        })
                        dialog.setCancelable(true)
                        // Stops the dialog container and its direct children from applying system
                        // window insets; the bottom inset is applied to the content by
                        // applyInsetsPadding below instead.
                        dialog.window?.findViewById<View>(R.id.container)?.apply {
                            this.fitsSystemWindows = false
                            if (this is ViewGroup) {
                                for (child in this.children) {
                                    child.fitsSystemWindows = false
                                }
                            }
                        }
                        dialog.window?.apply {
                            // The flag is combined with OR so the decor view's existing system UI
                            // flags are kept.
                            this.decorView.systemUiVisibility = this.decorView.systemUiVisibility or
                                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        }
                        content.applyInsetsPadding(bottom = true)
                        dialog.show()
                        return
                    }
                }
            }
        }
        // Reached only when one of the lookups above failed; missingId names the first view not
        // found.
        throw NullPointerException(
            "Missing required view with ID: " + dialogView.resources.getResourceName(missingId)
        )
    }

    /**
     * Back navigation: ignored while busy, leaves at once when nothing was edited, and otherwise
     * asks whether to save.
     */
    override fun onRefresh() {
        if (binding.progressView.visibility == View.VISIBLE) return
        if (!presenter.edited) {
            super.onRefresh()
            return
        }
        showDialog(
            requireContext(),
            DialogType.CONFIRMATION,
            null,
            getString(R.string.save_changes),
            false,
            listOf(
                DialogAction(
                    getString(R.string.no)
                ) { dialog ->
                    super.onRefresh()
                    // "No" leaves through super.onRefresh without saving the edits.
                    dialog.dismiss()
                },
                DialogAction(
                    getString(R.string.yes)
                ) { dialog ->
                    presenter.saveBook()
                    // "Yes" only saves and closes the dialog; super.onRefresh is not called
                    // here.
                    dialog.dismiss()
                }
            )
        )
    }

    override fun showProgress() {
        binding.progressView.show(false)
    }

    /** Leaves the editor once the book is saved or deleted. */
    override fun routerExit() = showEmptyState()

    override fun hideProgress() {
        binding.progressView.hide(false)
    }
}
