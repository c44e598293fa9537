/*
 * Runs the notes screen of one book: a PagedLoader pulls pages through loadNext, filtered by
 * selectedTag, and redraws through updateNotesList, which hands the view the notes along with the
 * selection and edit state. User actions and bus events change that state, or save, create or
 * delete notes through the note repository in presenterScope and then refresh the pager. The
 * camera and tags screens opened from here answer with events carrying the timestamp request id
 * stored before opening them, so onEvent ignores answers to other requests. The first page loads
 * on the first view attach, so bookId needs to be set before then.
 */
package com.qualeren.app.presentation.book.notes

import analytics.metrica.AnalyticsEvent
import app.camera.CameraFragmentCreator
import androidx.fragment.app.Fragment
import app.sync.NoteSync as NoteRepository
import com.qualeren.data.network.AuthApi as QualerenApi
import app.flow.DispatchedSource
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import com.qualeren.domain.model.Note
import com.qualeren.domain.model.NoteTag
import com.qualeren.domain.model.enums.MediaType
import app.dispatch3.ViewAction
import app.event.BookClosedEvent
import app.event.IdEvent
import app.event.MenuEvent
import app.event.NoteUpdateEvent
import app.event.RangeEvent
import app.event.ReloadEvent
import app.event.ScrollEvent
import app.event.TaggedNoteEvent
import app.factory.ListController
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.sync.BookSyncManager
import moxy.InjectViewState
import moxy.presenterScope
import notes.RemoteFileSync
import org.koin.core.component.get
import paging.PagedLoader
import navigation.createRecordFor
import note.usecase.NoteQueryParameters
import note.usecase.SearchNotesUseCase

@InjectViewState
class NotesPresenter : BaseBookPresenter<RemoteFileSync>() {

    var allLoaded = false
    /**
     * Every note query, creation and deletion here uses this id; the default 0 stays until the
     * screen sets it.
     */
    var bookId: Long = 0
    /**
     * Null means no filter; loadNext passes its id into the query, and both ways of changing it
     * refresh the pager with true.
     */
    var selectedTag: NoteTag? = null
    var selectionMode = false
    /**
     * The contains and remove calls in toggleNoteSelection rely on Note equality.
     */
    var selectedNotes = arrayListOf<Note>()
    var query: String = ""
    // The typed note, as FieldTextWatcher (kind 5) names it.
    var notes: String by this::query
    var isEditMode = false
    /**
     * Timestamps set just before opening the tags or camera screen; onEvent acts only on answers
     * carrying the same value, e.g. a TaggedNoteEvent with id 1000 is ignored once a newer request
     * has stored 2000.
     */
    var noteRequestId: Long = 0
    var mediaRequestId: Long = 0
    var pendingSelectId: Long? = null
    /**
     * Whether the last updateNotesList saw any list items; a RangeEvent uses it to decide between
     * acting now and waiting.
     */
    var hasNotes: Boolean = false
    /**
     * Each dependency is resolved from Koin on first use, and SYNCHRONIZED keeps two threads from
     * resolving it twice.
     */
    val loadNotesUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SearchNotesUseCase>() }
    val noteSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DispatchedSource>() }
    val tagSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DispatchedSource>() }
    val qualerenApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<QualerenApi>() }
    val fileSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DispatchedSource>() }
    val fileApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<QualerenApi>() }

    val noteRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NoteRepository>() }

    val bookSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DispatchedSource>() }
    var pendingSelectionId: Long = -1

    init {
        analytics.logEvent(AnalyticsEvent.NOTES_VIEW)
    }

    /**
     * Built after the fields above; getNoteSource touches loadNotesUseCase, so SearchNotesUseCase
     * is resolved during construction, and getPageState hands over allLoaded's value at that
     * moment, so later changes to allLoaded do not reach the controller.
     */
    val pager = PagedLoader(
        presenterScope,
        ::loadNext,
        ListController(this, getNoteSource(), getPageState(), presenterScope) { updateNotesList() },
        Int.MAX_VALUE
    )

    // Loads one page of notes of the current book, filtered by the selected tag.
    suspend fun loadNext(offset: Int, limit: Int): List<Note> {
        analytics.logEvent(AnalyticsEvent.NOTES_LOAD_NEXT)
        // Offset and limit widen to Long; the query takes limit before offset, then the book and
        // the tag id, which is null for every tag.
        val result = loadNotesUseCase.fetchResultWith(
            NoteQueryParameters(
                limit.toLong(),
                offset.toLong(),
                bookId,
                selectedTag?.id
            )
        )
        // A result without data throws its own error, or a bare Exception if it has none, so the
        // pager sees a failure instead of an empty page.
        return (result.data ?: throw (result.error ?: Exception())) as List<Note>
    }

    /**
     * Only the first matching branch runs; each one also checks that the event belongs to this
     * screen's book or request, so anything else falls through unhandled.
     */
    override fun onEvent(event: ViewAction) {
        when {
            event is TaggedNoteEvent && noteRequestId == event.id -> {
                selectedTag = event.tag
                pager.refresh(true)
            }

            event is NoteUpdateEvent && mediaRequestId == event.id -> {
                // The camera answer's title goes in as the note URL and its text as the file name,
                // with no local path.
                downloadFile(event.title, event.text, null)
            }

            event is IdEvent && event.id == book?.id -> {
                pager.refresh(false)
            }

            event is BookClosedEvent && event.book.id == book?.id -> {
                book = event.book
                launchLoad(this)
            }

            event is RangeEvent && event.start == book?.id -> {
                // Remembered until the list has items to show it in.
                pendingSelectId = event.end

                // With items already shown the id is applied now; otherwise updateNotesList
                // applies it once a page brings items.
                if (hasNotes) {
                    viewState.removeFileById(pendingSelectId!!)
                    pendingSelectId = null
                }
            }
        }
    }

    /**
     * These are the classes onEvent branches on; the two lists need to stay in step when a case is
     * added.
     */
    override fun subscribedEvents(): List<KClass<*>> {
        return listOf(
            TaggedNoteEvent::class,
            NoteUpdateEvent::class,
            IdEvent::class,
            BookClosedEvent::class,
            RangeEvent::class,
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs only for the first attached view, so the first page is loaded once per presenter
        // rather than on every re-attach.
        pager.refresh(false)
    }

    fun openImagePicker() {
        // Stored before opening the camera; the NoteUpdateEvent answering this request must carry
        // the same value.
        mediaRequestId = System.currentTimeMillis()

        viewState.showBookCover(
            CameraFragmentCreator::class.createRecordFor(
                "MEDIA_TYPE" to MediaType.IMAGE,
                "MAX_SIZE" to 2000,
                "REQUEST_ID" to mediaRequestId
            )
        )
    }

    fun downloadFile(url: String?, fileName: String?, path: String?) {
        presenterScope.launch {
            // The pager refreshes only after the note is created, within the same coroutine.
            noteRepository.createNote(bookId, url, fileName, path)
            pager.refresh(false)
        }
    }

    fun onNoteClick(note: Note) {
        when {
            // Selection mode wins over type: while selecting, tapping a file or image note toggles
            // it instead of opening it; text notes do nothing outside selection.
            selectionMode -> {
                toggleNoteSelection(note)
                updateNotesList()
            }

            note.type == MediaType.FILE -> {
                viewState.renameRemoteFile(note.attachment?.filePath, note.attachment?.fileName)
            }

            note.type == MediaType.IMAGE -> {
                viewState.cancelUpload(note.attachment?.filePath)
            }
        }
    }

    fun updateNotesList() {
        // A snapshot of the pager's items; hasNotes counts every item, while the view gets only
        // the Note ones.
        val items = pager.items.toList()
        viewState.syncNotesWithTag(items.filterIsInstance<Note>(), selectedTag, selectionMode, selectedNotes, isEditMode)
        hasNotes = items.isNotEmpty()

        if (pendingSelectId != null && hasNotes) {
            viewState.removeFileById(pendingSelectId!!)
            pendingSelectId = null
        }
    }

    fun saveNote(note: Note) {
        analytics.logEvent(AnalyticsEvent.NOTES_LOAD_SAVE_CLICK)
        // The view's progress is stopped before saving starts; the refresh and both bus events
        // follow only once the save has finished.
        viewState.stop()
        presenterScope.launch {
            noteRepository.saveNote(note)
            pager.refresh(false)
            eventBus.post(ReloadEvent())
            eventBus.post(ScrollEvent.INSTANCE)
        }
    }

    fun toggleNoteSelection(note: Note) {
        if (selectedNotes.contains(note)) {
            selectedNotes.remove(note)
            // Removing the last selected note leaves selection mode; adding never enters it, which
            // is left to the callers.
            if (selectedNotes.isEmpty()) selectionMode = false
        } else {
            selectedNotes.add(note)
        }
    }

    /** Loads the screen's book (by [bookId]) and shows its title; a book that no longer exists leaves the screen as it is. */
    suspend fun loadBook() {
        // Takes only the flow's first emitted value, not later changes.
        book = get<BookSyncManager>().observeBook(bookId).first() ?: return
        showTitle()
    }

    /** The toolbar's back and the edit panel's cancel: edit mode is left first, else the screen closes. */
    fun cancel() {
        if (isEditMode) {
            isEditMode = false
            selectionMode = false
            selectedNotes = arrayListOf()
            updateNotesList()
        } else {
            viewState.showEmptyState()
        }
    }

    fun deleteAll() {
        analytics.logEvent(AnalyticsEvent.NOTES_LOAD_DELETE_ALL_CLICK)
        // Progress starts before the coroutine and stops after the deletion, before the refresh.
        viewState.start()
        presenterScope.launch {
            noteRepository.deleteNotesOfBook(bookId)
            viewState.stop()
            pager.refresh(false)
            eventBus.post(MenuEvent.INSTANCE)
            eventBus.post(ScrollEvent.INSTANCE)
        }
    }

    /** Deletes the selected notes; the list is taken now, as the screen clears the selection next. */
    fun removeFavorites() {
        analytics.logEvent(AnalyticsEvent.NOTES_LOAD_DELETE_SELECTED_CLICK)
        val notes = selectedNotes.toList()
        // Selection mode ends at once, but selectedNotes keeps its items until it is replaced.
        selectionMode = false
        viewState.start()
        presenterScope.launch {
            noteRepository.deleteNotesById(notes)
            viewState.stop()
            pager.refresh(false)
            eventBus.post(MenuEvent.INSTANCE)
            eventBus.post(ScrollEvent.INSTANCE)
        }
    }

    fun onTextCommentChanged(text: String) {
        query = text
    }

    fun onPull() = pager.refresh(false)

    /** Sends the typed text as a text note; blank text saves nothing (as ActionClickListener kind 4). */
    fun sendNote(text: String) {
        // For example "  hi " becomes "hi" and is saved, while "   " returns early and keeps the
        // typed query.
        val trimmed = text.trim()
        if (trimmed.isBlank()) return
        query = ""
        saveNote(Note(type = MediaType.TEXT, text = trimmed, bookId = bookId))
    }

    fun onEditClick(note: Note) {
        isEditMode = true
        // Edit mode holds exactly the note being edited as the selection; selection mode is left
        // as it was.
        selectedNotes = arrayListOf(note)
        updateNotesList()
    }

    fun editComment(note: Note, text: String) {
        // Both modes end and the selection is emptied before the copy is saved; the new text is
        // saved as given, untrimmed.
        isEditMode = false
        selectionMode = false
        selectedNotes = arrayListOf()
        saveNote(note.copy(text = text))
    }

    /** A long press starts selection mode with the note, or toggles it while selecting. */
    fun onNoteLongClick(note: Note) {
        // Long-pressing the only selected note while selecting deselects it, and the empty
        // selection turns selection mode back off.
        selectionMode = true
        toggleNoteSelection(note)
        updateNotesList()
    }

    /** A hashtag tapped in a note filters the list by the book's tag of that name. */
    fun onNoteTagClick(tag: String) {
        presenterScope.launch {
            // "#poetry" matches the first tag named "poetry"; with no match the coroutine returns
            // and neither the tag nor the list changes.
            selectedTag = noteRepository.getTagsForBook(bookId).firstOrNull { it.name == tag.removePrefix("#") } ?: return@launch
            pager.refresh(true)
        }
    }

    /** A picked file becomes a note of the book, stored at its path. */
    fun importFile(path: String?, name: String?) = downloadFile(null, name, path)

    /** Opens the book's tags; the chosen one comes back as a TaggedNoteEvent with this request id. */
    fun onTagClick() {
        noteRequestId = System.currentTimeMillis()
        viewState.showBook(
            tagsScreen().createRecordFor(
                "BOOK_ID" to bookId,
                "SELECTED_TAG_ID" to (selectedTag?.id ?: -1L),
                "REQUEST_ID" to noteRequestId
            )
        )
    }

    // What the list loader works on: the notes source and the paging state (nothing reads them yet).
    private fun getNoteSource(): Any = loadNotesUseCase

    private fun getPageState(): Any = allLoaded

    // Named, not referenced: the tags screen waits in the cluster too.
    @Suppress("UNCHECKED_CAST")
    private fun tagsScreen() = Class.forName("com.qualeren.app.ui.fragment.book.notes.tags.NoteTagsFragment").kotlin as KClass<out Fragment>
}
