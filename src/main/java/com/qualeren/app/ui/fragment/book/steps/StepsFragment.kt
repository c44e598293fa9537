/*
 * Shows one book's steps as a list and handles exporting the book, with StepsPresenter driving the
 * screen through the StepsView callbacks. The list adapter is created once in onCreate and
 * outlives the view: onViewCreated attaches it, onDestroyView detaches it, and populateData
 * refills it with one item per step type. Export runs in stages. selectExportFolder either reuses
 * a persisted folder permission or opens the system folder picker, onActivityResult turns the
 * picked tree into a folder URI for presenter.exportBook, and booksExported resolves a readable
 * path and shows the result dialog. The presenter's isFolderChosen flag is true only between
 * onResume and onPause.
 */
package com.qualeren.app.ui.fragment.book.steps

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import listadapter.BookListAdapter
import app.ui.base.BaseFragment
import bindings.DialogHorizontal3OptionsRightAccentBinding
import com.qualeren.app.databinding.FragmentStepsBinding
import app.ui.click.ActionClickListener
import androidx.appcompat.app.AlertDialog
import app.ui.dialog.showAdDialog
import app.ui.dialog.showTimerDialog
import adapterdiff.updateItems
import adapterfactory.createAdapter
import app.util.AppUtils as UriUtils
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.gallery.GalleryItemDecoration
import insets.applyInsets
import app.ui.adapter.MultiTypeItem
import app.book.notes.NotesMenuItemListener
import app.view.state.StepsView
import app.steps.StepsClickAction
import app.steps.StepsClickListener
import app.steps.StepsEventHandler
import app.steps.StepsUriAction
import system.openAppSettings
import system.takePersistableUriPermission
import contextutils.vibrate

import com.qualeren.app.R
import com.qualeren.app.presentation.book.steps.StepsPresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.enums.BookStepType

import moxy.presenter.InjectPresenter

class StepsFragment : BaseFragment<FragmentStepsBinding>(), StepsView {

    companion object {
        /**
         * Request code for the folder picker; onActivityResult acts only on results carrying it.
         */
        const val REQUEST_CODE_PICK_FOLDER = 332
    }

    /**
     * Binding inflater, handed to BaseFragment through bindingInflater.
     */
    private val viewState: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStepsBinding = FragmentStepsBinding::inflate

    /**
     * Filled by StepsFragment$$PresentersBinder; onCreate writes bookId into it right after
     * super.onCreate.
     */
    @InjectPresenter
    lateinit var presenter: StepsPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStepsBinding get() = viewState

    /**
     * Built in onViewCreated and cleared in onDestroyView, so it never outlives the toolbar button
     * it is anchored to.
     */
    var optionsMenu: PopupMenu? = null
    /**
     * Created in onCreate and cleared only in onDestroy, so it survives view recreation while the
     * fragment lives.
     */
    var concatAdapter: BookListAdapter? = null

    /**
     * Holds the step items; populateData replaces its contents via updateItems.
     */
    lateinit var itemAdapter: ItemAdapter<GenericItem>

    var book: Book? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemAdapter = ItemAdapter<GenericItem>()
        // Stable ids are turned on here, before the adapter is attached to any RecyclerView,
        // because RecyclerView.Adapter rejects this change once observers are registered.
        concatAdapter = itemAdapter.createAdapter().apply { setHasStableIds(true) }
        // Bundle.getLong yields 0 when "BOOK_ID" is absent.
        presenter.bookId = requireArguments().getLong("BOOK_ID")
    }

    override fun onDestroy() {
        concatAdapter = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the RecyclerView is detached from it before the view
        // goes away.
        binding.recyclerView.adapter = null
        optionsMenu = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Lowered before pausing so the presenter sees no folder-chosen state while the fragment
        // is in the background.
        presenter.isFolderChosen = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        hideProgress()
        // The flag is raised first so that showExportDialogIfReady runs with the resumed state
        // already in place.
        presenter.isFolderChosen = true
        presenter.showExportDialogIfReady()
    }

    override fun updateSubtitle(subtitle: String) {
        binding.toolbar.subHeaderView.text = subtitle
    }

    /**
     * Keeps the book and rebuilds the list: one MultiTypeItem per BookStepType in declaration
     * order, skipping DRAFT, so an enum of four values gives three items. Each item gets two
     * StepsEventHandler instances, with indexes 1 and 0.
     */
    override fun populateData(book: Book) {
        this.book = book
        itemAdapter.updateItems(BookStepType.values().filterNot {
            it == BookStepType.DRAFT
        }.map {
            MultiTypeItem(
                book = book,
                bookStepType = it,
                createBookCallback = StepsEventHandler(this, 1),
                addFileCallback = StepsEventHandler(this, 0)
            )
        })
    }

    // The book's title line (BaseBookPresenter.showTitle) is the screen's subtitle.
    override fun showMessage(message: String) = updateSubtitle(message)

    override fun vibrate() = requireContext().vibrate()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.toolbar) {
            constraintRoot.applyInsets(top = true)
            headerView.apply {
                setText(R.string.steps)
                isSelected = true
            }
            subHeaderView.apply {
                isVisible = true
                isSelected = true
            }
            buttonToolbarLeft.apply {
                isVisible = true
                setImageResource(R.drawable.ic_back)
                // The three toolbar buttons share StepsClickListener and are told apart only by
                // the index 0, 1 or 2.
                setOnClickListener(StepsClickListener(this@StepsFragment, 0))
            }
            buttonToolbarRight.apply {
                isVisible = true
                setImageResource(R.drawable.ic_options)
                setOnClickListener(StepsClickListener(this@StepsFragment, 1))
            }
            buttonToolbarRightSecond.apply {
                isVisible = true
                setImageResource(R.drawable.ic_info)
                setOnClickListener(StepsClickListener(this@StepsFragment, 2))
            }
        }
        // The options popup is anchored to the right toolbar button and aligned to its end; its
        // item clicks go to NotesMenuItemListener with index 1.
        optionsMenu = PopupMenu(context, binding.toolbar.buttonToolbarRight, R.attr.actionOverflowMenuStyle).apply {
            gravity = Gravity.END
            menuInflater?.inflate(R.menu.steps_menu, menu)
        }
        optionsMenu?.setOnMenuItemClickListener(NotesMenuItemListener(this, 1))
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = concatAdapter
            addItemDecoration(GalleryItemDecoration(requireContext(), R.dimen.baseline_grid_small, true))
        }
        with(requireActivity()) {
            // Pull distance needed to trigger refresh is a fifth of the display height, e.g. 2000
            // px gives 400 px.
            val progressViewEndTarget = windowManager.defaultDisplay.height / 5
            binding.swipeRefresh.setDistanceToTriggerSync(progressViewEndTarget)
        }
        // A pull reloads through the presenter; the spinner is cleared later via stopRefreshing.
        binding.swipeRefresh.setOnRefreshListener { presenter.loadData() }
    }

    override fun onRefresh() {
        // Refresh is skipped while the progress view is showing, so a reload does not start on top
        // of a running one.
        if (binding.progressView.isVisible) return
        super.onRefresh()
    }

    override fun showProgress(show: Boolean) {
        binding.progressView.show(show)
    }

    override fun hideProgress() {
        binding.progressView.hide(false)
    }

    override fun stopRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Timer dialog whose message includes the book name; its action is StepsClickAction index 0.
     */
    override fun showBookDeletionProcessDialog(book: Book) {
        showTimerDialog(
            requireContext(),
            getString(R.string.deleting_book_process, book.name),
            StepsClickAction(this, 0)
        )
    }

    /**
     * Sends the user to the app's system settings page instead of showing a runtime permission
     * prompt.
     */
    override fun requestPermissions() {
        requireContext().openAppSettings()
    }

    /**
     * With forcePick the picker always opens. Otherwise the first persisted URI permission is
     * reused for export, and the picker opens only when none exists. The persistable flag lets
     * onActivityResult keep the grant across restarts.
     */
    override fun selectExportFolder(forcePick: Boolean) {
        if (forcePick) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            }
            activity?.startActivityForResult(intent, REQUEST_CODE_PICK_FOLDER)
        } else {
            val savedPersistableUri = context
                ?.contentResolver
                ?.persistedUriPermissions
                ?.firstOrNull()
                ?.uri
            if (savedPersistableUri != null) {
                presenter.exportBook(savedPersistableUri, presenter.bookId)
            } else {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                }
                activity?.startActivityForResult(intent, REQUEST_CODE_PICK_FOLDER)
            }
        }
    }

    override fun showAdDialog() {
        showAdDialog(requireContext(),
            StepsClickAction(this, 1),
            StepsClickAction(this, 2)
        )
    }

    /**
     * A null uri shows nothing. Otherwise a readable path is derived by authority or scheme and,
     * when found, shown in the completion dialog.
     */
    override fun booksExported(uri: Uri?, name: String?) {
        if (uri != null) {
            // Resolve a readable file path for the exported document
            val context = requireContext()
            val path: String? = if (DocumentsContract.isDocumentUri(context, uri)) {
                if ("com.android.externalstorage.documents" == uri.authority) {
                    // Ids look like "primary:Books/a.pdf": splitting on ':' gives "primary" and
                    // "Books/a.pdf", so the path becomes the external storage root plus
                    // "/Books/a.pdf". Ids on other volumes give null.
                    val split = DocumentsContract.getDocumentId(uri)!!
                        .split(":".toRegex())
                        .dropLastWhile { part -> part.isEmpty() }
                        .toTypedArray()
                    if ("primary".equals(split[0], ignoreCase = true)) {
                        Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    } else {
                        null
                    }
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // The display name is read through a cursor that the finally block always
                    // closes, and is appended to the Download folder path.
                    var cursor: Cursor? = null
                    val downloadPath = try {
                        cursor = context.contentResolver.query(uri, arrayOf("_display_name"), null, null, null)
                        cursor!!.moveToNext()
                        val fileName = cursor.getString(0)
                        fileName?.let { Environment.getExternalStorageDirectory().toString() + "/Download/" + it }
                    } finally {
                        cursor?.close()
                    }
                    // TextUtils.isEmpty covers both null and "", so either falls through to the
                    // document id.
                    if (!TextUtils.isEmpty(downloadPath)) {
                        downloadPath
                    } else {
                        val documentId = DocumentsContract.getDocumentId(uri)!!
                        if (documentId.startsWith("raw:")) {
                            documentId.replaceFirst("raw:".toRegex(), "")
                        } else {
                            val contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads"),
                                java.lang.Long.valueOf(documentId)
                            )
                            UriUtils.getDataColumn(context, contentUri, null, null)
                        }
                    }
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    // An id such as "image:42" picks the images collection and queries it with
                    // _id=? bound to "42"; unknown types give a null collection URI.
                    val split = DocumentsContract.getDocumentId(uri)!!
                        .split(":".toRegex())
                        .dropLastWhile { part -> part.isEmpty() }
                        .toTypedArray()
                    val contentUri: Uri? = when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    UriUtils.getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
                } else {
                    null
                }
            } else if ("content".equals(uri.scheme!!, ignoreCase = true)) {
                // For this authority the last path segment is used as the path as-is; other
                // content URIs are resolved through the data column.
                if ("com.google.android.apps.photos.content" == uri.authority) {
                    uri.lastPathSegment
                } else {
                    UriUtils.getDataColumn(context, uri, null, null)
                }
            } else if ("file".equals(uri.scheme!!, ignoreCase = true)) {
                uri.path
            } else {
                null
            }

            val dialogContext = requireContext()
            // An unresolved path shows as an empty string in the message.
            val fileDescription = path ?: ""
            val openAction = StepsUriAction(this, uri, 0)
            val shareAction = StepsUriAction(this, uri, 1)
            val dialogBinding = DialogHorizontal3OptionsRightAccentBinding.inflate(LayoutInflater.from(dialogContext))
            val dialogBuilder = AlertDialog.Builder(dialogContext, R.style.AppTheme_Dialog_Alert)
            dialogBuilder.setView(dialogBinding.root)
            // Not cancelable, so the dialog closes only through its three buttons.
            dialogBuilder.setCancelable(false)
            val dialog = dialogBuilder.create()
            dialogBinding.textViewDialogMessage.text =
                dialogContext.getString(R.string.export_completed_message, fileDescription)
            dialogBinding.buttonBack.setOnClickListener { dialog.dismiss() }
            // Open and share pass codes 13 and 14 with their URI actions and the dialog to
            // ActionClickListener.
            dialogBinding.buttonOpen.setOnClickListener(ActionClickListener(13, openAction, dialog))
            dialogBinding.buttonShare.setOnClickListener(ActionClickListener(14, shareAction, dialog))
            dialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a successful folder-picker result with data; a missing data URI also ends
        // it.
        if (requestCode == REQUEST_CODE_PICK_FOLDER && resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data ?: return
            val takeFlags = data.flags
            // The grant flags returned by the picker are passed on to persist access to the
            // folder.
            context?.takePersistableUriPermission(uri, takeFlags)
            // Uses the tree's own id unless the URI also names a document inside the tree, in
            // which case that document's id is used.
            val treeId = requireContext().let {
                DocumentsContract.getTreeDocumentId(uri).let { id ->
                    if (DocumentsContract.isDocumentUri(it, uri)) {
                        DocumentsContract.getDocumentId(uri)
                    } else {
                        id
                    }
                }
            }
            // Builds the document URI of the chosen folder within the granted tree and starts the
            // export for the current book.
            DocumentsContract.buildDocumentUriUsingTree(uri, treeId)?.let { folderUri ->
                presenter.exportBook(folderUri, presenter.bookId)
            }
        }
    }
}
