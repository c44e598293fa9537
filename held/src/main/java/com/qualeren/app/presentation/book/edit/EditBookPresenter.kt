package com.qualeren.app.presentation.book.edit

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.R
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.app.ui.fragment.book.edit.cover.BookCoverFragment
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import app.presentation.EditBookDependencyLambda
import app.presentation.EditBookLoadLambda
import app.presentation.EditBookSaveLambda
import app.presentation.EditBookView
import app.dispatch3.ViewAction
import app.event.CloseEvent
import app.ui.editbookcolor.EditBookColorData
import app.event.FilterEvent
import app.event.NoteEvent
import app.event.NoteUpdateEvent
import app.event.RetryEvent
import app.event.TypedNameEvent
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import lambdas.CoverSaveLambda
import app.world.view.PresenterLoadFlow
import app.messages.SystemMessenger
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.get
import app.screens.ScreenFactory

@InjectViewState
class EditBookPresenter : BasePresenter<EditBookView>() {

    private val dependency2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda(this, 2))
    private val dependency3 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda(this, 3))
    private val dependency4 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda(this, 4))
    private val dependency5 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda(this, 5))
    private val dependency6 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda(this, 6))
    private val dependency7 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda(this, 7))
    private val dependency8 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda(this, 8))
    private val dependency9 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda(this, 9))
    private val dependency10 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda(this, 10))

    private val dependency0 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda(this, 0))
    private val dependency1 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda(this, 1))

    var bookGroup: BookGroup? = null
    var editedBook = Book.NEW
    var isBookShown = false
    var hasPendingChanges = false
    var groupSelected = false

    /**
     * Events are tracked in this order: view, subscription status, get user. Both loads start in
     * presenterScope and end with it.
     */
    init {
        analytics.logEvent(AnalyticsEvent.EDIT_BOOK_VIEW)
        updateSubscriptionStatus()
        analytics.logEvent(AnalyticsEvent.EDIT_BOOK_GET_USER)
        presenterScope.launch(block = EditBookLoadLambda(this@EditBookPresenter, 1))
    }

    /**
     * Flags edits only until displayBook first runs; nothing here clears the flag.
     */
    private fun markChanged() {
        if (!isBookShown) {
            hasPendingChanges = true
        }
    }

    fun deleteBook() {
        analytics.logEvent(
            AnalyticsEvent.EDIT_BOOK_DELETE_CLICK
        )
        viewState.hideProgress()
        presenterScope.launch(block = EditBookLoadLambda(this@EditBookPresenter, 0))
    }

    private fun loadBookGroup() {
        viewState.hideProgress()
        analytics.logEvent(AnalyticsEvent.EDIT_BOOK_GET_BOOK_GROUP)
        presenterScope.launch(block = PresenterLoadFlow(this@EditBookPresenter, 1))
    }

    // Opens the cover editor, or saves the chosen cover
    private fun handleCover(filePath: String?, text: String?, fileUri: String?, isIcon: Boolean) {
        // Both callers in onAction pass a null fileUri.
        if (isIcon) {
            val bookName = editedBook.name
            viewState.showBook(
                ScreenFactory.create(
                    BookCoverFragment::class,
                    "FILE_PATH" to filePath,
                    "FILE_URI" to fileUri,
                    "BOOK_NAME" to bookName
                )
            )
        } else {
            // Flagged before the save starts, so it holds whatever the save's outcome.
            markChanged()
            presenterScope.launch(block = CoverSaveLambda(this@EditBookPresenter, filePath, text, fileUri))
        }
    }

    fun saveBook() {
        analytics.logEvent(AnalyticsEvent.EDIT_BOOK_SAVE_CLICK)
        // Checked before trimming; the trimmed name is what gets saved, e.g. "  Saga " becomes
        // "Saga".
        if (editedBook.name.isEmpty()) {
            get<SystemMessenger>().showMessageRes(R.string.error_empty_title)
            return
        }
        viewState.hideProgress()

        editedBook = editedBook.copy(
            name = editedBook.name.trim()
        )

        // An id of 0 is treated as a book not yet stored; the flag and variant 0 or 1 go to the
        // save lambda.
        val isNew = editedBook.id == 0L
        if (isNew) {
            presenterScope.launch(block = EditBookSaveLambda(this@EditBookPresenter, isNew, 0))
        } else {
            presenterScope.launch(block = EditBookSaveLambda(this@EditBookPresenter, isNew, 1))
        }
    }

    fun selectBookGroup() {
        viewState.hideProgress()
        analytics.logEvent(
            AnalyticsEvent.EDIT_BOOK_SHOW_BOOK_GROUP_SELECTION
        )
        presenterScope.launch(block = EditBookLoadLambda(this@EditBookPresenter, 2))
    }

    private fun displayBook() {
        // Set before showing, so later markChanged calls stop flagging edits.
        isBookShown = true
        viewState.showBookInGroup(editedBook, bookGroup)
    }

    private fun updateSubscriptionStatus() {
        analytics.logEvent(AnalyticsEvent.EDIT_BOOK_UPDATE_SUBSCRIPTION_STATUS)
        presenterScope.launch(block = EditBookLoadLambda(this@EditBookPresenter, 4))
    }

    /**
     * onAction handles exactly these six types; keep this list and its branches in step.
     */
    override fun subscribedEvents(): List<KClass<*>> {
        return listOf(
            TypedNameEvent::class,
            NoteUpdateEvent::class,
            NoteEvent::class,
            FilterEvent::class,
            CloseEvent::class,
            RetryEvent::class
        )
    }

    override fun onEvent(event: ViewAction) {
        when (event) {
            is TypedNameEvent -> {
                val name = event.name
                when (event.type) {
                    EditBookColorData.COVER -> {
                        // Re-picking the same colour changes nothing and sets no flag.
                        if (editedBook.coverColor != name) {
                            editedBook.coverColor = name
                            markChanged()
                        }
                    }
                    EditBookColorData.TEXT -> {
                        if (editedBook.coverTextColor != name) {
                            editedBook.coverTextColor = name
                            markChanged()
                        }
                    }
                }
                // Runs even when nothing changed, so every pick redraws the book.
                displayBook()
            }
            is NoteUpdateEvent -> {
                // Only id 0 opens the cover editor; other ids are ignored.
                if (0L == event.id) {
                    handleCover(event.title, event.text, null, true)
                }
            }
            is NoteEvent -> {
                // The title is passed as the file path.
                handleCover(event.title, event.text, null, false)
            }
            is FilterEvent -> {
                updateSubscriptionStatus()
            }
            is CloseEvent -> {
                viewState.showImagePicker()
            }
            is RetryEvent -> {
                loadBookGroup()
            }
        }
    }
}
