/*
 * Edits one book's settings on a working copy held in editedBook: its name, summary limits, cover
 * colours and image, and group. It then saves or deletes that copy. Loading, saving, cover saving
 * and deleting run as numbered lambdas (EditBookLoadLambda, EditBookSaveLambda, CoverSaveLambda)
 * launched in presenterScope. handleGroup, onBookSaved and onBookDeleted are not called here; they
 * take results delivered from outside this class. Other screens reach this presenter through
 * events: TypedNameEvent carries picked colours, NoteUpdateEvent and NoteEvent drive the cover,
 * and RetryEvent reloads the group. hasPendingChanges records edits only while isBookShown is
 * false, and displayBook sets that flag to true.
 */
package com.qualeren.app.presentation.book.edit

import com.qualeren.domain.model.UserSettings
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
import app.event.BookOpenedEvent
import app.event.CloseEvent
import app.event.ScrollEvent
import app.ui.editbookcolor.EditBookColorData
import app.event.FilterEvent
import app.event.NoteEvent
import app.event.NoteUpdateEvent
import app.event.RetryEvent
import app.event.TypedNameEvent
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import lambdas.CoverSaveLambda
import app.usecase.BookGroupChangeUseCase
import app.usecase.BookGroupUseCase
import app.usecase.BookHasContentUseCase
import app.usecase.BookUseCase
import app.usecase.DeleteBookUseCase
import app.usecase.GetAllGroupsUseCase
import app.usecase.GetGroupByNameUseCase
import app.usecase.GetGroupUseCase
import app.usecase.GroupResult
import app.usecase2.EmailAuthContinuation
import app.usecase2.SettingsStore
import repository.BookRepository
import com.qualeren.app.ui.fragment.book.edit.color.EditBookColorFragment
import app.world.view.PresenterLoadFlow
import app.messages.SystemMessenger
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.get
import app.screens.ScreenFactory
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment

@InjectViewState
class EditBookPresenter : BasePresenter<EditBookView>() {

    /**
     * Each dependency is created on first access by EditBookDependencyLambda with its own index,
     * under a synchronized lazy, so concurrent first reads build it only once.
     */
    val bookUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda<BookUseCase>(this, 2))
    val bookGroupUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda<BookGroupUseCase>(this, 3))
    val bookGroupChangeUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda<BookGroupChangeUseCase>(this, 4))
    val bookHasContentUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda<BookHasContentUseCase>(this, 5))
    val getGroupByNameUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda<GetGroupByNameUseCase>(this, 6))
    val groupUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda<GetGroupUseCase>(this, 7))
    val getAllGroupsUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda<GetAllGroupsUseCase>(this, 8))
    val deleteBookUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda<DeleteBookUseCase>(this, 9))
    val settingsStore = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda<SettingsStore>(this, 10))

    val bookRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda<BookRepository>(this, 0))
    val emailAuthContinuation = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditBookDependencyLambda<EmailAuthContinuation>(this, 1))

    var bookGroup: BookGroup? = null
    /**
     * The working copy; it starts as Book.NEW, and saveBook treats an id of 0 as a book not yet
     * stored.
     */
    var editedBook = Book.NEW
    var isBookShown = false
    /**
     * Set by markChanged and cleared by onBookSaved; read from outside through edited.
     */
    var hasPendingChanges = false
    var groupSelected = false

    init {
        analytics.logEvent(AnalyticsEvent.EDIT_BOOK_VIEW)
        updateSubscriptionStatus()
        analytics.logEvent(AnalyticsEvent.EDIT_BOOK_GET_USER)
        // Starts the subscription check and load lambda 1 as separate coroutines; nothing here
        // orders them.
        presenterScope.launch(block = EditBookLoadLambda(this@EditBookPresenter, 1))
    }

    /**
     * Changes count only while isBookShown is false. displayBook sets it to true, so after the
     * first display, edits leave hasPendingChanges as it is unless ignoreChanges is set back to
     * false.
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
        // Deletion runs in load lambda 0; its outcome is handled outside this method.
        presenterScope.launch(block = EditBookLoadLambda(this@EditBookPresenter, 0))
    }

    private fun loadBookGroup() {
        viewState.hideProgress()
        analytics.logEvent(AnalyticsEvent.EDIT_BOOK_GET_BOOK_GROUP)
        // Group loading goes through PresenterLoadFlow, which receives this presenter.
        presenterScope.launch { PresenterLoadFlow().loadGroup(this@EditBookPresenter) }
    }

    // Opens the cover editor, or saves the chosen cover
    private fun handleCover(filePath: String?, text: String?, fileUri: String?, isIcon: Boolean) {
        // isIcon picks the branch. True opens BookCoverFragment with the path, uri and current
        // book name. False marks a change and saves through CoverSaveLambda, so updateCover(null)
        // lands in this branch with a null path.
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
            markChanged()
            presenterScope.launch(block = CoverSaveLambda(this@EditBookPresenter, filePath, text, fileUri))
        }
    }

    fun saveBook() {
        analytics.logEvent(AnalyticsEvent.EDIT_BOOK_SAVE_CLICK)
        // A blank name stops the save before any trimming or launch; a valid name such as "  Saga
        // " is saved as "Saga".
        if (editedBook.name.isBlank()) {
            get<SystemMessenger>().showMessageRes(R.string.error_empty_title)
            return
        }
        viewState.hideProgress()

        editedBook = editedBook.copy(
            name = editedBook.name.trim()
        )

        // New and existing books use save lambdas 0 and 1, and both also receive isNew.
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

    fun displayBook() {
        isBookShown = true
        viewState.showBookInGroup(editedBook, bookGroup)
    }

    private fun updateSubscriptionStatus() {
        analytics.logEvent(AnalyticsEvent.EDIT_BOOK_UPDATE_SUBSCRIPTION_STATUS)
        presenterScope.launch(block = EditBookLoadLambda(this@EditBookPresenter, 4))
    }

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
                // event.name carries the picked colour; it is written and marked as a change only
                // when it differs, but the book is redisplayed either way.
                when (event.type) {
                    EditBookColorData.COVER -> {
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
                displayBook()
            }
            is NoteUpdateEvent -> {
                // Only an id of 0 opens the cover editor, with the event's title passed as the
                // file path.
                if (0L == event.id) {
                    handleCover(event.title, event.text, null, true)
                }
            }
            is NoteEvent -> {
                // A NoteEvent saves the cover through the non-icon branch, using title as the file
                // path and text as the text.
                handleCover(event.title, event.text, null, false)
            }
            is FilterEvent -> {
                updateSubscriptionStatus()
            }
            is CloseEvent -> {
                // CloseEvent opens the image picker without going through selectCover.
                viewState.showImagePicker()
            }
            is RetryEvent -> {
                loadBookGroup()
            }
        }
    }

    // The names the edit screen and the lambdas above use for this presenter's state.
    var book: Book by this::editedBook
    var selectedGroup: BookGroup? by this::bookGroup
    var group: BookGroup? by this::bookGroup
    /**
     * Writing ignoreChanges writes isBookShown, so setting it turns change tracking off (true) or
     * back on (false).
     */
    var ignoreChanges: Boolean by this::isBookShown
    val edited: Boolean get() = hasPendingChanges

    /** What the last subscription check answered (BookRepositoryHolder sets it). */
    var isPremium = false

    fun loadBook() {
        displayBook()
        loadBookGroup()
    }

    fun loadGroups() = displayBook()

    fun refresh() = updateSubscriptionStatus()

    fun reload() = loadBookGroup()

    fun clearGroupState() {
        viewState.hideProgress()
        displayBook()
    }

    /** The book's group as stored; one deleted meanwhile (the groups screen, then RetryEvent) is no group. */
    fun handleGroup(result: Any?) {
        // The result must be a GroupResult or the cast throws; a missing or deleted group leaves
        // bookGroup null, and updateGroup then clears editedBook.groupId.
        bookGroup = (result as GroupResult).group?.takeUnless { it.isDeleted }
        viewState.hideProgress()
        updateGroup()
    }

    /** A cover image is subscription content; without a subscription the offer is shown. */
    fun selectCover() {
        if (isPremium) viewState.showImagePicker() else viewState.showSubscriptionContentDialog()
    }

    /** A picked image opens the cover editor; null removes the cover. */
    fun updateCover(path: String?) = handleCover(path, null, null, path != null)

    /**
     * The colour kind travels as its EditBookColorData ordinal; onEvent matches TypedNameEvent by
     * the same kind.
     */
    fun selectCoverColor() = viewState.showBook(ScreenFactory.create(EditBookColorFragment::class, "COLOR_TYPE" to EditBookColorData.COVER.ordinal, "SELECTED_COLOR" to editedBook.coverColor))

    fun selectCoverTextColor() = viewState.showBook(ScreenFactory.create(EditBookColorFragment::class, "COLOR_TYPE" to EditBookColorData.TEXT.ordinal, "SELECTED_COLOR" to editedBook.coverTextColor))

    /** The screen's fields as typed; a blank or non-numeric limit is stored as 0. */
    fun updateSettings(
        bookName: String? = null,
        limitParagraph: String? = null,
        limitPage: String? = null,
        limitChapter: String? = null,
        limitScene: String? = null,
        showCoverText: Boolean? = null
    ) {
        // Each null argument keeps the current value; a given limit is parsed as Int, so "12"
        // gives 12 while "" or "abc" gives 0.
        editedBook = editedBook.copy(
            name = bookName ?: editedBook.name,
            limitParagraphSummary = limitParagraph?.let { it.toIntOrNull() ?: 0 } ?: editedBook.limitParagraphSummary,
            limitPageSummary = limitPage?.let { it.toIntOrNull() ?: 0 } ?: editedBook.limitPageSummary,
            limitSynopsis = limitChapter?.let { it.toIntOrNull() ?: 0 } ?: editedBook.limitSynopsis,
            limitScenes = limitScene?.let { it.toIntOrNull() ?: 0 } ?: editedBook.limitScenes,
            showCoverText = showCoverText ?: editedBook.showCoverText
        )
        // Marks a change even when every argument is null; only a showCoverText value redraws the
        // book.
        markChanged()
        if (showCoverText != null) displayBook()
    }

    fun openBookGroupDialog() = selectBookGroup()

    /** A group picked in the sheet (AdapterItemClickHandler 2) marks the book edited before it changes. */
    fun resetCover() = markChanged()

    /** Shows the edited book again (AdapterItemClickHandler 2, after the group is set). */
    fun updateView() = displayBook()

    fun updateBookGroup(group: BookGroup?) {
        bookGroup = group
        markChanged()
        updateGroup()
    }

    /** The book joins the selected group (none when null) and is shown again. */
    fun updateGroup() {
        // Writes the group id into editedBook in place; a null group clears it.
        editedBook.groupId = bookGroup?.id
        displayBook()
    }

    /**
     * The groups screen is named by a class-name string, not by a class reference.
     */
    fun openBookGroups() =
        viewState.showBook(ScreenFactory.create("com.qualeren.app.ui.fragment.library.groups.ManageGroupsFragment"))

    fun openSubscription() =
        viewState.showBook(ScreenFactory.create(SubscriptionsFragment::class))

    /** Asks the screen to confirm; the confirmation calls [deleteBook]. */
    fun removeBook(book: Book) = viewState.showBook(book)

    fun onBookDeleted() {
        viewState.hideProgress()
        // Both events go out before routerExit, carrying the deleted book as editedBook.
        eventBus.post(BookOpenedEvent(editedBook))
        eventBus.post(ScrollEvent.INSTANCE)
        viewState.routerExit()
    }

    /**
     * A result that is not a Book keeps the current copy; either way, pending changes are cleared
     * before the screen exits.
     */
    fun onBookSaved(saved: Any?) {
        (saved as? Book)?.let { editedBook = it }
        viewState.hideProgress()
        hasPendingChanges = false
        viewState.routerExit()
    }

    /** Before the delete dialog (ActionClickListener 3): a short vibration when the user's settings allow it. */
    suspend fun onDeleteClick() {
        settingsStore.value.fetchResult().onResult({ if ((it as UserSettings).vibrate) viewState.vibrate() })
    }

    /** The delete dialog's Delete: [book] is deleted. */
    fun deleteBook(book: Book) {
        // The confirmed book replaces the working copy before the shared delete path runs.
        editedBook = book
        deleteBook()
    }
}
