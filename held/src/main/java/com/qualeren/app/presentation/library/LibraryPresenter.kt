package com.qualeren.app.presentation.library

import analytics.metrica.AnalyticsEvent
import app.coroutine.BookLibraryView
import app.coroutine.LibraryUpdateData
import app.event.SaveEvent
import app.onboarding.GetOnboardingSkippedUseCase
import app.usecase.LibraryUseCase
import bus.BusEvent
import com.bumptech.glide.c_2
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
import notifications.NotificationRepository
import org.koin.core.component.get
import preferences.AppPreferences

@InjectViewState
class LibraryPresenter : BasePresenter<BookLibraryView>() {

    companion object

    /**
     * Each delegate resolves through Koin on its first access. Several delegates request the same
     * GetOnboardingSkippedUseCase binding, and each calls get() separately.
     */
    val lazySettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<LibraryUseCase>() }
    val lazyRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NotificationRepository>() }
    val lazyConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ActionConfig>() }
    val lazyAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsService>() }
    val lazyDispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Dispatcher>() }
    val lazyImages by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ImageProgressProvider>() }
    val lazyStorage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<LabelStorage>() }
    val lazyRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Router>() }
    val lazyResources by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ResourceProvider>() }
    val lazyPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AppPreferences>() }
    val lazyBookGroups by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazyLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AppLogger>() }
    val lazyClock by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Clock>() }
    val lazyFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<EventDateFormatter>() }
    val lazyBooks by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazyGroups by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazyFilters by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazySorts by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazyCovers by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazyTitles by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazyAuthors by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }
    val lazyProgress by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetOnboardingSkippedUseCase>() }

    var emptyState: List<Any> = emptyList()
    var books: List<Book>? = null
    var appearanceType = LibraryAppearanceType.CARDS
    var searchQuery = ""

    var booksJob: Job? = null
    var groupsJob: Job? = null

    var pendingViewState: LibraryUpdateData? = null

    /**
     * Loading starts in the constructor, before any view attaches, and the results land in fields
     * rather than in viewState.
     */
    init {
        analytics.logEvent(AnalyticsEvent.LIBRARY_VIEW)
        c_2.D(presenterScope) { observeBooks() }
        presenterScope.launch { observeAppearance() }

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
            viewState.showLibrary(update.items, update.books, update.appearanceType, update.searchQuery)
            pendingViewState = null
        }
    }

    suspend fun observeBooks() {
        // The result is only assigned to books; nothing is sent to the view from here.
        val result = lazyPreferences.execute()
        result.handle({ books = it }, null)
    }

    suspend fun observeAppearance() {
        val result = lazyRepository.execute()
        // A successful result flushes any deferred library update.
        result.handle({ applyPendingUpdate() }, null)
    }

    override fun onBusEvent(event: BusEvent) {
        when (event) {
            is SaveEvent -> {
                // A SaveEvent triggers the same books load that init starts.
                analytics.logEvent(AnalyticsEvent.LIBRARY_LOAD_BOOKS_ON_FIRST_TIME)
                c_2.D(presenterScope) { observeBooks() }
            }
        }
    }

    override fun subscribedEvents() = listOf<KClass<*>>(
        SaveEvent::class
    )

    fun deleteBook(book: Book) {
        analytics.logEvent(AnalyticsEvent.LIBRARY_BOOK_GROUP_DELETE_CLICK)
        viewState.hideProgress()
        c_2.D(presenterScope) { lazySettings.deleteBook(book) }
    }

    fun deleteBookGroup(bookGroup: BookGroup) {
        analytics.logEvent(AnalyticsEvent.LIBRARY_BOOK_GROUP_DELETE_GROUP_BOOK_CLICK)
        viewState.hideProgress()
        c_2.D(presenterScope) { lazySettings.deleteBookGroup(bookGroup) }
    }

    fun moveBook(book: Book, groupId: Long?, order: Int) {
        analytics.logEvent(AnalyticsEvent.LIBRARY_ON_BOOK_MOVE)
        // Dropping a book on its current order and group is a no-op. The click is still logged,
        // but nothing is persisted.
        if (book.order == order && book.groupId == groupId) return
        viewState.hideProgress()
        // The use case takes order before groupId, the reverse of this method's parameters.
        c_2.D(presenterScope) { lazySettings.moveBook(book, order, groupId) }
    }
}
