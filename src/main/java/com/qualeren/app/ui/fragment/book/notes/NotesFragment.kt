/*
 * Shows one book's notes as a reversed, day-sectioned list with a send box and an edit panel, and
 * forwards every user action to NotesPresenter. onCreate builds the adapter pair and both pickers,
 * then starts loading with the book id from the arguments; onViewCreated wires the toolbar, popup,
 * input and pull layout to presenter calls. The presenter drives the screen back through the
 * overridden view methods, mainly syncNotesWithTag, which switches between the normal, selection
 * and edit layouts and rebuilds the list. The mode flags live on the presenter, and onRefresh and
 * the toolbar buttons both read and reset them. Picker results return through onActivityResult and
 * are handed to the matching picker's submit.
 */
package com.qualeren.app.ui.fragment.book.notes

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.PopupMenu

import androidx.core.content.FileProvider
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qualeren.app.R
import com.qualeren.app.presentation.book.notes.NotesPresenter
import com.qualeren.domain.model.Note
import com.qualeren.domain.model.NoteTag
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.MediaType
import com.kbeanie.multipicker.api.FilePicker
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

import adapterdiff.updateItems
import analytics.metrica.AnalyticsEvent
import app.ui.base.BaseFragment
import app.book.notes.AttachMenuTask
import com.qualeren.app.databinding.FragmentNotesBinding
import app.util.toDateText as formatDay
import dates.toDay
import dialog.DialogAction
import dialog.DialogType
import dialogs.showDialog
import errors.showErrorMessage
import files.importRemoteFile
import app.gallery.GalleryPopup
import app.ui.adapter.DateItem
import app.ui.adapter.NoteItem
import com.github.terrakok.cicerone.Back as BackCommand
import notes.RemoteFileSync
import textutils.setTextSafe
import ui.applyPadding
import keyboard.KeyboardUtils
import contextutils.vibrate
import visibility.setVisible

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.launch

import moxy.presenterScope
import moxy.presenter.InjectPresenter

class NotesFragment : BaseFragment<FragmentNotesBinding>(), RemoteFileSync {

    companion object {
        /**
         * The id is stored under "BOOK_ID", the same key onCreate reads with requireArguments, so
         * an instance built without this factory throws in onCreate.
         */
        fun newInstance(id: Long) = NotesFragment().apply {
            arguments = Bundle().apply {
                putLong("BOOK_ID", id)
            }
        }
    }

    /**
     * Assigned through NotesFragment$$PresentersBinder; onCreate reads it right after
     * super.onCreate, so the field must already be bound by then.
     */
    @InjectPresenter
    lateinit var presenter: NotesPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotesBinding =
        FragmentNotesBinding::inflate

    private val dateFormatter by lazy {
        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    }

    private val tagFormatter by lazy {
        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    }

    val maxLength = 5000

    /**
     * Created in onViewCreated and dismissed and nulled in onDestroyView, so it is null whenever
     * no view exists; every use goes through ?. for that reason.
     */
    var popupMenu: PopupMenu? = null

    /**
     * The types are crossed as they stand: imagePicker holds a FilePicker and drives pickFile,
     * fileChooser holds an ImagePicker, and onActivityResult routes 7555 to the first and 3111 to
     * the second.
     */
    var imagePicker: FilePicker? = null
    var fileChooser: ImagePicker? = null

    /**
     * Both are built in onCreate rather than onViewCreated, so they outlive a recreated view;
     * onDestroyView only detaches the adapter from the list.
     */
    lateinit var adapter: FastAdapter<GenericItem>
    lateinit var itemAdapter: ItemAdapter<GenericItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemAdapter = ItemAdapter<GenericItem>()
        // Stable ids let the RecyclerView keep item views across the diffed updates in
        // syncNotesWithTag; the adapter-level click returns false, leaving clicks to the callbacks
        // each NoteItem is given.
        adapter = FastAdapter.with(itemAdapter).apply {
            setHasStableIds(true)
            onClickListener = { _, _, _, _ -> false }
        }

        // bookId is assigned before loadBook is launched in presenterScope, so it is already in
        // place when the load runs.
        presenter.apply {
            bookId = requireArguments().getLong("BOOK_ID")
            analytics.logEvent(AnalyticsEvent.NOTES_LOAD_BOOK)
            presenterScope.launch { loadBook() }
        }
        fileChooser = ImagePicker(requireActivity())
        imagePicker = FilePicker(requireActivity())
    }

    override fun onDestroyView() {
        // The popup is dismissed before the view goes away, and detaching the adapter lets the
        // retained FastAdapter drop the old RecyclerView.
        popupMenu?.dismiss()
        popupMenu = null
        binding.notesList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.constraintRoot.applyPadding(top = 0)

        binding.run {
            with(toolbar) {
                headerView.setText(R.string.notes)
                subHeaderView.visibility = View.VISIBLE
                buttonToolbarLeft.visibility = View.VISIBLE
                buttonToolbarLeft.setImageResource(R.drawable.ic_back)
                buttonToolbarLeft.setOnClickListener { presenter.cancel() }
                headerView.isSelected = true
                subHeaderView.isSelected = true
            }
            // Anchored to the right toolbar button, which shows it only in normal mode; only
            // actionDeleteAll is handled, and the listener always returns false.
            popupMenu = PopupMenu(requireContext(), toolbar.buttonToolbarRight).apply {
                gravity = Gravity.END
                menuInflater.inflate(R.menu.notes_menu, menu)
                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.actionDeleteAll -> presenter.deleteAll()
                    }
                    false
                }
            }
            notesList.apply {
                // With reverseLayout true, position 0 sits at the bottom next to the input, which
                // is why later code scrolls to position 0 to reveal the bottom.
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
                adapter = this@NotesFragment.adapter
            }
            addNoteButton.setOnClickListener { AttachMenuTask(this@NotesFragment, 0).run() }
            // Input is capped at `maxLength` (5000) characters.
            noteInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            noteInput.doAfterTextChanged {
                presenter.onTextCommentChanged(it.toString())
            }
            pullLayout.apply {
                setOnTriggerListener {
                    presenter.onPull()
                }
                setOnPullListener { _, _ ->
                }
            }
            // Only a shrinking root, such as when the keyboard opens, scrolls the list, keeping
            // the bottom item in view; growing layouts leave the scroll position alone.
            rootLayout.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, bottomWas ->
                if (bottom < bottomWas) {
                    notesList.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Only the delete action runs onPositive; cancel is an empty lambda.
     */
    fun showDeleteConfirmation(subject: String, body: String, onPositive: () -> Unit) {
        requireContext().showDialog(DialogType.DEFAULT, subject, body, false, listOf(
            DialogAction(getString(R.string.cancel), {}),
            DialogAction(getString(R.string.delete), { onPositive() })
        ))
    }

    // Leaves edit mode, then selection mode, then the tag filter, before closing the screen.
    override fun onRefresh() {
        // While the progress view is visible a back press does nothing. Otherwise each press
        // undoes one level: in edit mode with a tag filter, the first press also clears the
        // selection, the second clears the tag and refreshes the pager, and the third navigates
        // back.
        if (binding.progressView.visibility == View.VISIBLE) return
        with(presenter) {
            when {
                isEditMode -> {
                    selectionMode = false
                    selectedNotes = ArrayList()
                    isEditMode = false
                    updateNotesList()
                }
                selectionMode -> {
                    selectionMode = false
                    selectedNotes = ArrayList()
                    updateNotesList()
                }
                selectedTag != null -> {
                    selectedTag = null
                    pager.refresh(true)
                }
                else -> router.execute(BackCommand())
            }
        }
    }

    override fun showMessage(subtitle: String) {
        binding.toolbar.subHeaderView.text = subtitle
    }

    override fun setRefreshing(refresh: Boolean) {
        if (refresh) binding.progressView.show(false)
        else binding.progressView.hide(false)
    }

    /**
     * Despite the name, this only scrolls to the note whose id matches; an unknown id returns
     * without doing anything.
     */
    override fun removeFileById(fileId: Long) {
        val item = itemAdapter.adapterItems.filterIsInstance<NoteItem>().firstOrNull { it.note.id == fileId } ?: return
        val position = adapter.getPosition(item)
        binding.notesList.scrollToPosition(position)
    }

    override fun syncNotesWithTag(
        notes: List<Note>,
        tag: NoteTag?,
        editable: Boolean,
        selectedIds: List<Note>,
        editMode: Boolean
    ) {
        binding.run {
            // Values of pullLayout.w other than 0 to 3 call neither method.
            val pullType = pullLayout.w
            if (pullType == 0 || pullType == 2) {
                pullLayout.a()
            } else if (pullType == 1 || pullType == 3) {
                pullLayout.b()
            }
            // The edited note is the first entry of selectedIds; if there is none or its text is
            // null, the edit panel is shown but its text and buttons are left as they were.
            if (editMode) {
                sendPanel.visibility = View.GONE
                editPanel.visibility = View.VISIBLE
                val note = selectedIds.firstOrNull()
                val text = note?.text
                if (note != null && text != null) {
                    val spannable = SpannableString(text)
                    // Each hashtag is coloured from its start to start plus length. For "buy #milk
                    // today" the match "#milk" starts at 4, so the span covers 4 to 9 with an
                    // exclusive end.
                    Regex("(#\\w+)").findAll(text).forEach {
                        val span = ForegroundColorSpan(
                            resources.getColor(R.color.colorTextDark, requireActivity().theme)
                        )
                        spannable.setSpan(span, it.range.first, it.range.first + it.value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    noteEditText.setText(spannable)
                    noteTextView.text = text
                    noteEditText.requestFocus()
                    noteEditText.setSelection(noteEditText.text?.length ?: 0)
                    activity?.currentFocus?.let {
                        KeyboardUtils.hideKeyboard(activity, it)
                    }
                    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.toggleSoftInput(
                        InputMethodManager.SHOW_IMPLICIT,
                        0
                    )
                    // These listeners are replaced on every sync, so save always edits the note
                    // captured by the latest call.
                    saveButton.setOnClickListener {
                        presenter.editComment(note, noteEditText.text.toString())
                    }
                    cancelButton.setOnClickListener {
                        presenter.cancel()
                    }
                }
            } else {
                sendPanel.visibility = View.VISIBLE
                editPanel.visibility = View.GONE
                sendButton.apply {
                    setImageResource(R.drawable.ic_send)
                    setOnClickListener {
                        presenter.sendNote(noteInput.text.toString())
                    }
                }
                // Every non-edit sync clears the input, and because doAfterTextChanged is
                // attached, the presenter also receives an empty string.
                noteInput.setText("")
            }

            // In selection mode the header shows the selection count, for example "3" for three
            // selected notes.
            if (editable) {
                toolbar.run {
                    headerView.text = selectedIds.size.toString()
                    subHeaderView.visibility = View.GONE
                    buttonToolbarLeft.visibility = View.VISIBLE
                    buttonToolbarLeft.setImageResource(R.drawable.ic_cancel)
                    // Cancelling clears the selection and leaves selection mode before onPull
                    // reloads, so the reloaded state no longer shows selections.
                    buttonToolbarLeft.setOnClickListener {
                        presenter.selectedNotes = ArrayList()
                        presenter.selectionMode = false
                        presenter.onPull()
                    }
                    buttonToolbarRight.visibility = View.VISIBLE
                    buttonToolbarRight.setImageResource(R.drawable.ic_delete)
                    buttonToolbarRight.setOnClickListener {
                        showDeleteConfirmation(
                            getString(R.string.top_tools_dialog_delete_title),
                            getString(R.string.top_tools_delete_favorite_message)
                        ) {
                            // The selection is cleared only after removeFavorites, so that call
                            // still sees the selected notes on the presenter.
                            presenter.removeFavorites()
                            presenter.selectedNotes = ArrayList()
                            presenter.onPull()
                        }
                    }
                    buttonToolbarRightSecond.visibility = View.VISIBLE
                    buttonToolbarRightSecond.setImageResource(R.drawable.ic_copy)
                    buttonToolbarRightSecond.setOnClickListener {
                        // Texts are joined by a blank line and a null text counts as empty, so
                        // "a", null, "b" gives "a", four newlines, then "b"; downloadFile puts the
                        // result on the clipboard.
                        downloadFile(selectedIds.joinToString("\n\n") { it.text.orEmpty() })
                    }
                    // The edit button is visible only for exactly one TEXT note, and its click
                    // reads first(), relying on that visibility rule.
                    buttonToolbarRightThird.setVisible(
                        selectedIds.size == 1 && selectedIds.first().type == MediaType.TEXT
                    )
                    buttonToolbarRightThird.setImageResource(R.drawable.ic_edit)
                    buttonToolbarRightThird.setOnClickListener {
                        presenter.onEditClick(selectedIds.first())
                    }
                }
            } else {
                toolbar.run {
                    headerView.setText(R.string.notes)
                    subHeaderView.visibility = View.VISIBLE
                    buttonToolbarLeft.visibility = View.VISIBLE
                    buttonToolbarLeft.setImageResource(R.drawable.ic_back)
                    buttonToolbarLeft.setOnClickListener {
                        presenter.cancel()
                    }
                    // The options button and the delete-all entry are available only when there
                    // are notes.
                    buttonToolbarRight.setVisible(notes.isNotEmpty())
                    buttonToolbarRight.setImageResource(R.drawable.ic_options)
                    buttonToolbarRight.setOnClickListener {
                        popupMenu?.show()
                    }
                    buttonToolbarRightSecond.visibility = View.VISIBLE
                    // The icon shows whether a tag filter is active.
                    buttonToolbarRightSecond.setImageResource(if (tag == null) R.drawable.ic_hashtag else R.drawable.ic_hashtag_selected)
                    buttonToolbarRightSecond.setOnClickListener {
                        presenter.onTagClick()
                    }
                    buttonToolbarRightThird.visibility = View.GONE
                    popupMenu?.menu?.findItem(R.id.actionDeleteAll)?.isEnabled = notes.isNotEmpty()
                }
            }

            val noteItems = notes.map { note ->
                NoteItem(note, presenter::onNoteClick, presenter::onNoteLongClick, presenter::onNoteTagClick)
            }.toMutableList()
            // A date header follows the notes of each day (the list is laid out reversed).
            val items: List<GenericItem> = if (noteItems.isEmpty()) {
                emptyList()
            } else {
                // Days are compared by their formatDay text, and a day's DateItem is appended
                // after that day's notes. Notes from days A, A, B give note1, note2, Date(A),
                // note3, Date(B); reversed on screen, each header sits above its notes.
                val sectioned = ArrayList<GenericItem>()
                var day = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                    .format(noteItems[0].note.createTimestamp).toDay()
                var dayText = day.formatDay()
                for (item in noteItems) {
                    val itemDay = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                        .format(item.note.createTimestamp).toDay()
                    val itemDayText = itemDay.formatDay()
                    if (dayText != itemDayText) {
                        sectioned.add(DateItem(day))
                        day = itemDay
                        dayText = itemDayText
                    }
                    sectioned.add(item)
                }
                sectioned.add(DateItem(day))
                sectioned
            }
            itemAdapter.updateItems(items)
        }
    }

    override fun showMessage(message: String, visible: Boolean) {
        binding.messageView.setVisible(visible)
        binding.messageView.setDescription(message)
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding.progressView.setVisible(visible)
    }

    override fun setEditable(visible: Boolean) {
        binding.notesList.setVisible(visible)
    }

    fun showError() {
        requireContext().showErrorMessage()
    }

    override fun uploadFile(file: RemoteFile) {
        requireContext().importRemoteFile(file)
    }

    override fun start() {
        binding.progressView.show(false)
    }

    override fun stop() {
        binding.progressView.hide(false)
    }

    override fun setProgressVisible(editable: Boolean) {
    }

    /**
     * Despite the name, this opens fileName as a local file in a viewer. The MIME type comes from
     * the text after the last dot, so "report.pdf" gives "pdf"; a name with no dot passes the
     * whole name. The path must lie under a root configured for this FileProvider authority, or
     * getUriForFile throws.
     */
    override fun renameRemoteFile(fileName: String?, name: String?) {
        if (fileName == null) return
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substringAfterLast("."))
        val file = Intent(Intent.ACTION_VIEW)
        val uri = FileProvider.getUriForFile(requireContext(), "com.qualeren.app.file_provider", File(fileName))
        file.setDataAndType(uri, mime)
        // The read grant lets the receiving app open the content URI; if no activity handles it, a
        // chooser titled name, or an empty title, is tried.
        file.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            requireContext().startActivity(file)
        } catch (e: ActivityNotFoundException) {
            requireContext().startActivity(Intent.createChooser(file, name ?: ""))
        }
    }

    // NotesViewState's flush command (tagged "vibrate").
    override fun flush() = requireContext().vibrate()

    // The host's context, as FieldTextWatcher (kind 5) asks for it.
    fun requireHostContext(): Context = requireContext()

    // The name ActionClickListener (kind 4) reads the presenter by.
    val notesPresenter: NotesPresenter get() = presenter

    /**
     * The callback is set again before each pick. Only the first chosen file is used, and an empty
     * or null list passes two nulls to importFile.
     */
    fun pickFile() {
        imagePicker?.apply {
            setFilePickerCallback(object : FilePickerCallback {
                override fun onFilesChosen(files: MutableList<ChosenFile>?) {
                    val file = files?.firstOrNull()
                    presenter.importFile(file?.originalPath, file?.displayName)
                }

                override fun onError(message: String?) {
                }
            })
            setCacheLocation(400)
            pickFile()
        }
    }

    /**
     * A null path shows nothing; otherwise a GalleryPopup is built for that single path.
     */
    override fun cancelUpload(filePath: String?) {
        filePath?.let {
            GalleryPopup(requireContext(), requireView(), listOf(it))
        }
    }

    /**
     * Despite the name, this copies text to the clipboard with an empty label, and does nothing
     * when the fragment has no activity.
     */
    override fun downloadFile(text: String) {
        val currentActivity = activity ?: return
        val clipboard = currentActivity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("", text)
        clipboard?.setPrimaryClip(clip)
    }

    /**
     * This shows or hides the same progress view as setRefreshing and start/stop.
     */
    override fun setSaveEnabled(enable: Boolean) {
        if (enable) binding.progressView.show(false)
        else binding.progressView.hide(false)
    }

    override fun setNoteFlag(noteText: String, refreshed: Boolean) {
        binding.noteInput.setTextSafe(noteText)
        // Send is enabled only for non-blank text, so "  " leaves it disabled.
        binding.sendButton.isEnabled = noteText.isNotBlank()
        if (refreshed) {
            binding.notesList.scrollToPosition(0)
        }
    }

    /**
     * Cancelled results and any other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // 3111: image picker result, 7555: file picker result
            when (requestCode) {
                3111 -> fileChooser?.submit(data)
                7555 -> imagePicker?.submit(data)
            }
        }
    }
}
