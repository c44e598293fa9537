package com.qualeren.app.presentation.library

import analytics.metrica.AnalyticsEvent
import app.coroutine.BookLibraryView
import app.coroutine.UpdateData
import app.event.SaveEvent
import app.onboarding.GetOnboardingSkippedUseCase
import app.flow.UseCaseResult
import app.screens.ScreenFactory
import app.usecase.BookGroupChangeUseCase
import app.usecase.BookGroupHasBooksUseCase
import app.usecase.BookHasContentUseCase
import app.usecase.BookUpdateParams
import app.usecase.DeleteBookGroupUseCase
import app.usecase.LibraryUseCase
import app.usecase.NotEmptyCheckResult
import app.usecase.ObserveBookGroupsUseCase
import app.usecase.UpdateGroupExpansionUseCase
import app.usecase2.GetGalleryPopupShown
import app.usecase2.SetGalleryPopupShown
import app.usecase2.SetLibraryAppearance
import app.dispatch3.ViewAction
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.enums.LibraryAppearanceType
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import app.usecase.DeleteBookUseCase
import app.usecase2.ObserveLibraryAppearance
import org.koin.core.component.get
import app.rating.Entries
import app.rating.AppContext
import app.rating.RatingPrompter
import app.coroutine.LibraryPresenterSuspendLambda
import app.usecase.NotEmptyResult
import app.usecase.SaveBookGroupUseCase
import app.usecase2.SettingsStore
import com.qualeren.domain.model.UserSettings
import com.qualeren.domain.model.User
import app.usecase2.EmailAuthContinuation
import app.usecase.ObserveLibraryUseCase
import app.listeners.SearchPresenterHolder
import app.ui.editbook.EditBookScreen

@InjectViewState
class LibraryPresenter : BasePresenter<BookLibraryView>() {

    companion object

    /**
     * Each delegate resolves through Koin on its first access. Several delegates request the same
     * GetOnboardingSkippedUseCase binding, and each calls get() separately.
     */
    val lazySettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<LibraryUseCase>() }
    val lazyRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ObserveLibraryAppearance>() }
    val lazyConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DeleteBookUseCase>() }
    val lazyAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BookHasContentUseCase>() }
    val lazyDispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BookGroupHasBooksUseCase>() }
    val lazyImages by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ObserveBookGroupsUseCase>() }
    val lazyStorage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DeleteBookGroupUseCase>() }
    val lazyRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<UpdateGroupExpansionUseCase>() }
    val lazyResources by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SetLibraryAppearance>() }
    val lazyPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ObserveLibraryUseCase>() }
    val lazyBookGroups by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazyLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetGalleryPopupShown>() }
    val lazyClock by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SetGalleryPopupShown>() }
    val lazyFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BookGroupChangeUseCase>() }
    val lazyBooks by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazyGroups by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazyFilters by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazySorts by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazyCovers by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazyTitles by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazyAuthors by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazyProgress by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val ratingPromptManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RatingPrompter>() }

    var emptyState: List<Any> = emptyList()
    var books: List<Book>? = null
    var appearanceType = LibraryAppearanceType.CARDS
    var searchQuery = ""

    var booksJob: Job? = null
    var groupsJob: Job? = null

    var pendingViewState: UpdateData? = null

    /**
     * Loading starts in the constructor, before any view attaches, and the results land in fields
     * rather than in viewState.
     */
    init {
        analytics.logEvent(AnalyticsEvent.LIBRARY_VIEW)
        presenterScope.launch { observeBooks() }
        presenterScope.launch { observeAppearance() }
        presenterScope.launch { observeGroups() }
        presenterScope.launch { loadAuthorName(); showLibrary() }
        // The rating prompt, when one is due (RatingPrompter), through the view's showEntries.
        presenterScope.launch { LibraryPresenterSuspendLambda(this@LibraryPresenter, 3)(null) }

        analytics.logEvent(AnalyticsEvent.LIBRARY_GET_FIREBASE_CONFIG)
        val config = Firebase.remoteConfig
        // The settings call is asynchronous and is not awaited before fetchAndActivate.
        config.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings
                .Builder()
                .setMinimumFetchIntervalInSeconds(30L)
                .setFetchTimeoutInSeconds(10L)
                .build()
        )
        // The task result is ignored; activated values only affect later remote config reads.
        config.fetchAndActivate().addOnCompleteListener { }
    }

    // Cancels the running books job and shows the deferred update, if there is one
    fun applyPendingUpdate() {
        booksJob?.cancel()
        // The pending update is shown at most once. It is cleared after display, so a repeat call
        // does nothing until it is set again.
        pendingViewState?.let { update ->
            viewState.showBooks(update.groupsData as List<BookGroup>, update.booksData as List<Book>, update.appearanceType, update.name)
            pendingViewState = null
        }
    }

    suspend fun observeBooks() {
        // The books are kept and shown with the groups as they change.
        lazyPreferences.safeFlow().collect { result -> (result as UseCaseResult).onResult({ books = it as List<Book>; showLibrary() }) }
    }

    suspend fun observeAppearance() {
        lazyRepository.safeFlow().collect { result ->
        // A successful result flushes any deferred library update.
        (result as UseCaseResult).onResult({ appearanceType = it as LibraryAppearanceType; showLibrary() }) }
    }

    override fun onEvent(event: ViewAction) {
        when (event) {
            is SaveEvent -> {
                // A SaveEvent triggers the same books load that init starts.
                analytics.logEvent(AnalyticsEvent.LIBRARY_LOAD_BOOKS_ON_FIRST_TIME)
                presenterScope.launch { observeBooks() }
            }
        }
    }

    override fun subscribedEvents() = listOf<KClass<*>>(
        SaveEvent::class
    )

    fun deleteBook(book: Book) {
        analytics.logEvent(AnalyticsEvent.LIBRARY_BOOK_GROUP_DELETE_CLICK)
        viewState.hideProgress()
        presenterScope.launch { lazyConfig.fetchResultWith(book).onResult({ }, { handleError(it) }) }
    }

    fun deleteBookGroup(bookGroup: BookGroup) {
        analytics.logEvent(AnalyticsEvent.LIBRARY_BOOK_GROUP_DELETE_GROUP_BOOK_CLICK)
        viewState.hideProgress()
        presenterScope.launch { lazyStorage.fetchResultWith(bookGroup).onResult({ }, { handleError(it) }) }
    }

    fun moveBook(book: Book, groupId: Long?, order: Int) {
        analytics.logEvent(AnalyticsEvent.LIBRARY_ON_BOOK_MOVE)
        // Dropping a book on its current order and group is a no-op. The click is still logged,
        // but nothing is persisted.
        if (book.order == order && book.groupId == groupId) return
        viewState.hideProgress()
        presenterScope.launch { lazyFormatter.fetchResultWith(BookUpdateParams(book.copy(order = order, groupId = groupId), true)) }
    }

    var groups: List<BookGroup>? = null

    suspend fun observeGroups() {
        lazyImages.safeFlow().collect { result -> (result as UseCaseResult).onResult({ groups = it as List<BookGroup>; showLibrary() }) }
    }

    /**
     * Shows the library once both the books and the groups have come; each later change of the
     * books, the groups or the appearance shows it again.
     */
    fun showLibrary() {
        pendingViewState = UpdateData(groups ?: return, ArrayList(books ?: return), appearanceType, authorName)
        applyPendingUpdate()
        viewState.onDataFirstLoaded()
        viewState.hideProgress()
    }

    /** The cards' author (LibraryFragment.showBooks' name): the user's name, as the editor's cover shows it (EditBookFragment.showUser). */
    private var authorName = ""

    suspend fun loadAuthorName() {
        authorName = (get<EmailAuthContinuation>().fetchResult().data as User?)?.name.orEmpty()
    }

    suspend fun refreshLibrary() {
        loadAuthorName()
        lazySettings.fetchResult().onResult({ books = it as List<Book>; showLibrary() }, { handleError(it) })
    }

    fun openBook(book: Book) {
        // The book screen by name until it compiles (app.runtime's bookActionArgs waits with it)
        viewState.showBookCover(ScreenFactory.create("app.book.ui.BookFragmentFactory", "BOOK_ID" to book.id, "TAB" to "null", "ACTION_TYPE" to null, "OBJECT_ID" to null))
    }

    /** After onboarding created the first book: it is the newest one. */
    fun openNewBook() {
        presenterScope.launch {
            lazySettings.fetchResult().onResult({ (it as List<Book>).maxByOrNull { book -> book.id }?.let { book -> openBook(book) } })
        }
    }

    /** The new book's editor in its own flow (the first commit's LibraryClickListener kind 1). */
    fun addBook() {
        viewState.showBookCover(ScreenFactory.create(EditBookScreen::class, "BOOK" to null))
    }

    fun openSearchScreen() {
        viewState.showBookCover(ScreenFactory.create(SearchPresenterHolder::class))
    }

    fun openMoreTab() {
        viewState.showBook(ScreenFactory.create("com.qualeren.app.ui.fragment.settings.SettingsFragment"))
    }

    /** Saves the other appearance; the observed appearance then shows the library in it. */
    fun changeLibraryAppearanceType() {
        presenterScope.launch { lazyResources.fetchResultWith(LibraryAppearanceType.getOpposite(appearanceType)) }
    }

    /** A swiped book with content is deleted after the timer dialog (showBook), an empty one at once. */
    fun checkBook(book: Book) {
        presenterScope.launch {
            lazyAnalytics.fetchResultWith(book.id).onResult({
                if ((it as NotEmptyCheckResult).notEmpty) viewState.showBook(book) else deleteBook(book)
            }, { handleError(it) })
        }
    }

    /** A group header click folds or unfolds the group. */
    /** The library's new-group dialog (DialogResultCallback 15) stores a group under the name typed. */
    suspend fun createGroup(name: String) = get<app.usecase.BookGroupUseCase>().fetchResultWith(BookGroup(name = name))

    fun openBookGroup(group: BookGroup) {
        analytics.logEvent(AnalyticsEvent.LIBRARY_BOOK_GROUP_CLICK)
        presenterScope.launch { lazyRouter.fetchResultWith(group.copy(expanded = !group.expanded)) }
    }

    /** Before the delete-group dialog: a short vibration when the user's settings allow it. */
    fun checkDeleteBookGroup() {
        presenterScope.launch {
            get<SettingsStore>().fetchResult().onResult({ if ((it as UserSettings).vibrate) viewState.vibrate() })
        }
    }

    /** The dialog's Delete: the group goes, its books stay; a group with books after the timer dialog (showBookGroup). */
    fun deleteBookGroupOnly(group: BookGroup) {
        analytics.logEvent(AnalyticsEvent.LIBRARY_BOOK_GROUP_DELETE_CLICK)
        presenterScope.launch {
            lazyDispatcher.fetchResultWith(group.id).onResult({
                if ((it as NotEmptyResult).notEmpty) viewState.showBookGroup(group) else deleteBookGroup(group)
            }, { handleError(it) })
        }
    }

    /** The app-gallery dialog's go button: the dialog is not offered again. */
    fun openAppGallery() {
        presenterScope.launch { lazyClock.fetchResult() }
    }

    /** The second FAB option: the book groups are made and named on the groups screen. */
    fun importBooks() {
        analytics.logEvent(AnalyticsEvent.LIBRARY_BOOK_GROUP_CREATE)
        viewState.showBook(ScreenFactory.create("com.qualeren.app.ui.fragment.library.groups.ManageGroupsFragment"))
    }

    /** The rating prompt the view hands back (showEntries): the activity shows it (showRatingDialogIfNeeded). */
    suspend fun handleTrigger(entries: Entries) {
        analytics.logEvent(AnalyticsEvent.RATING_PROMPT_SHOWN, "rating_prompt_trigger" to entries.segment.name)
        get<AppContext>().ratingRequests.send(entries.segment)
    }

    /** The rename dialog's Save (DialogActionCallback 17, through RenameGroupJob). */
    suspend fun renameGroup(group: BookGroup, name: String) {
        get<SaveBookGroupUseCase>().fetchResultWith(group.copy(name = name)).onResult({ viewState.hideProgress() }, { handleError(it) })
    }
}
