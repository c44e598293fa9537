package com.qualeren.app.presentation.book.world

import analytics.metrica.AnalyticsEvent
import app.dispatch3.ViewAction
import app.event.FilterEvent
import app.event.ReorderEvent
import app.event.ResetEvent
import app.coroutine.continuation.FlagChecker
import app.usecase.ObserveBookUseCase
import app.usecase2.SettingsStore
import app.world.ElementPositionUpdater
import app.world.FeatureCreator
import app.world.FeatureLoader
import app.world.FeatureRemover
import app.world.SectionElementCreator
import app.world.SectionElementDeleter
import app.world.SectionElementSaver
import app.world.view.FeaturePresenterCoroutine
import app.world.view.LoadSectionElement
import app.world.view.WorldFeatureServiceResolver
import app.world.view.SetFeatureTitle
import app.world.view.UpdateFeatureFlag
import app.world.view.WorldFeaturePresenterContinuation
import app.world.view.WorldFeatureView
import app.flow.UseCaseResult
import app.screens.ScreenFactory
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment
import com.qualeren.app.ui.fragment.book.world.WorldFeatureSectionsFragment
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.world.ListElement
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import com.qualeren.domain.model.enums.world.WorldFeatureSectionElementType
import com.qualeren.domain.model.world.WorldFeature
import com.qualeren.domain.model.world.WorldFeatureSection
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope

@Suppress("UNCHECKED_CAST")
@InjectViewState
class WorldFeaturePresenter : BaseBookPresenter<WorldFeatureView>() {

    val elementDeleter = lazy(LazyThreadSafetyMode.SYNCHRONIZED, WorldFeatureServiceResolver(this, 0) as () -> SectionElementDeleter)
    val featureLoader = lazy(LazyThreadSafetyMode.SYNCHRONIZED, WorldFeatureServiceResolver(this, 1) as () -> FeatureLoader)
    val featureCreator = lazy(LazyThreadSafetyMode.SYNCHRONIZED, WorldFeatureServiceResolver(this, 2) as () -> FeatureCreator)
    val featureRemover = lazy(LazyThreadSafetyMode.SYNCHRONIZED, WorldFeatureServiceResolver(this, 3) as () -> FeatureRemover)
    val settingsStore = lazy(LazyThreadSafetyMode.SYNCHRONIZED, WorldFeatureServiceResolver(this, 4) as () -> SettingsStore)
    val observeBook = lazy(LazyThreadSafetyMode.SYNCHRONIZED, WorldFeatureServiceResolver(this, 5) as () -> ObserveBookUseCase)
    val flagChecker = lazy(LazyThreadSafetyMode.SYNCHRONIZED, WorldFeatureServiceResolver(this, 6) as () -> FlagChecker)
    val elementSaver = lazy(LazyThreadSafetyMode.SYNCHRONIZED, WorldFeatureServiceResolver(this, 7) as () -> SectionElementSaver)
    val elementCreator = lazy(LazyThreadSafetyMode.SYNCHRONIZED, WorldFeatureServiceResolver(this, 8) as () -> SectionElementCreator)
    val elementPositionUpdater = lazy(LazyThreadSafetyMode.SYNCHRONIZED, WorldFeatureServiceResolver(this, 9) as () -> ElementPositionUpdater)

    var worldId = 0L
    var featureId: Long? = null
    var feature: WorldFeature? = null
    var section: WorldFeatureSection? = null
    /**
     * False until set, so both edit methods show the subscribe dialog instead of editing.
     */
    var isSubscribed = false

    init {
        analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_VIEW)
        // The flag is requested at construction and again on every FilterEvent.
        updateFeatureFlag()
    }


    override fun onEvent(event: ViewAction) {
        when(event) {
            is ReorderEvent -> {
                loadFeature()
            }
            is ResetEvent -> {
                viewState.showProgress()
            }
            is FilterEvent -> {
                updateFeatureFlag()
            }
        }
    }

    /**
     * Lists exactly the event types that onEvent branches on.
     */
    override fun subscribedEvents(): List<KClass<*>> =
        listOf(ReorderEvent::class, FilterEvent::class, ResetEvent::class)


    //load feature
    fun loadFeature() {
        analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_LOAD_DATA)
        // Both null and 0 mean no feature is chosen, so nothing loads.
        if (featureId != null && featureId != 0L) {
            viewState.setProgressVisible(false)
            presenterScope.launch {
                UpdateFeatureFlag(this@WorldFeaturePresenter, 0).run { invoke() }
            }
        }
    }

    /**
     * Create empty element
     */
    fun createEmptyElement(type: WorldFeatureSectionElementType) {
        // Analytics is logged only for subscribed users here, unlike updateElement.
        if(isSubscribed) {
            analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_CREATE_EMPTY_ELEMENT)
            presenterScope.launch {
                elementSaver.value.fetchResultWith(WorldFeatureSectionElement(worldFeatureSectionId = section?.id ?: 0, type = type)).onResult(
                    WorldFeaturePresenterContinuation(this@WorldFeaturePresenter, null, 0) as suspend (Any?) -> Any?,
                    FeaturePresenterCoroutine(this@WorldFeaturePresenter, 0)::invoke)
            }
        } else {
            viewState.showDialogNeedSubscribe()
        }
    }

    fun updateFeatureFlag() {
        presenterScope.launch {
            UpdateFeatureFlag(this@WorldFeaturePresenter, 1).run { invoke() }
        }
    }

    fun updateElement(element: WorldFeatureSectionElement) {
        // Logged before the subscription check, so attempts that lead to the subscribe dialog also
        // count.
        analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_CREATE_UPDATE_ELEMENT)
        if (isSubscribed) {
            presenterScope.launch {
                LoadSectionElement(this@WorldFeaturePresenter, element, 1).run { invoke() }
            }
        } else {
            viewState.showDialogNeedSubscribe()
        }
    }

    // The feature screen's names: the book's id is the world's, the feature's id may be absent.
    var bookId: Long
        get() = worldId
        set(value) { worldId = value }
    var worldFeatureId: Long?
        get() = featureId
        set(value) { featureId = value }

    /** Element picked for an image while the permission is asked. */
    var imageElement: WorldFeatureSectionElement? = null

    /** Shows the name the screen was opened with until the feature itself loads. */
    fun loadWorldFeature(bookId: Long, worldFeatureName: String) {
        worldId = bookId
        viewState.showTitle(worldFeatureName)
        loadFeature()
    }

    /** Watches the book, so the toolbar's book title follows it. */
    fun subscribeToUpdates() {
        presenterScope.launch {
            observeBook.value.produceFlow(worldId).collect { result ->
                (result as UseCaseResult).data?.let { book = it as Book; showTitle() }
            }
        }
    }

    fun resume() = updateFeatureFlag()

    fun refresh() = loadFeature()

    fun onBackClick() = viewState.showEmptyState()

    fun openSubscription() = viewState.showBook(ScreenFactory.create(SubscriptionsFragment::class))

    /** The page's section is the one new elements go to. */
    fun selectWorldFeature(position: Int) {
        section = feature?.sections?.getOrNull(position)
    }

    fun onTabsTouched() {
        presenterScope.launch { requestVibration() }
    }

    /** Vibrates when the user's settings allow it. */
    suspend fun requestVibration() {
        settingsStore.value.fetchResult().onResult(FeaturePresenterCoroutine(this, 6)::invoke, null)
    }

    /** The fab's options 0, 1 and 2 create a text, a list and an image element. */
    fun onFabOptionClick(index: Int) = createEmptyElement(WorldFeatureSectionElementType.values()[index])

    /** The toolbar's settings: a subscriber opens the feature's sections (as the held WorldFeatureClickListener 4), others are offered the subscription. */
    fun onSettingsClick() {
        if (isSubscribed) viewState.showBook(ScreenFactory.create(WorldFeatureSectionsFragment::class, "BOOK_ID" to bookId, "WORLD_FEATURE_ID" to featureId!!)) else viewState.showDialogNeedSubscribe()
    }

    fun onEditTitleClick() {
        feature?.let { viewState.showFeature(it) }
    }

    fun updateFeatureContent(title: String) {
        presenterScope.launch { SetFeatureTitle(this@WorldFeaturePresenter, title).run { invoke() } }
    }

    /** Asks the screen to confirm; the confirmation calls [deleteWorldFeature]. */
    fun deleteFeatureContent() {
        feature?.let { viewState.showFeatureUpdate(it) }
    }

    fun deleteWorldFeature() {
        val id = featureId ?: return
        presenterScope.launch {
            featureRemover.value.fetchResultWith(id).onResult(
                WorldFeaturePresenterContinuation(this@WorldFeaturePresenter, null, 1) as suspend (Any?) -> Any?,
                FeaturePresenterCoroutine(this@WorldFeaturePresenter, 0)::invoke)
        }
    }

    fun updateFeatureSectionContent(element: WorldFeatureSectionElement) = updateElement(element)

    /** Saves a list element whose items a list dialog changed (DialogActionCallback 14, 15). */
    fun galleryFilter(element: WorldFeatureSectionElement) = updateElement(element)

    /** Asks the screen to confirm; the confirmation calls [removeElement]. */
    fun onElementClick(element: WorldFeatureSectionElement) = viewState.showElementUpdated(element)

    fun removeElement(element: WorldFeatureSectionElement) {
        presenterScope.launch {
            LoadSectionElement(this@WorldFeaturePresenter, element, 0).run { invoke() }
        }
    }

    fun onAddElementClick(element: WorldFeatureSectionElement) {
        if (isSubscribed) viewState.showElement(element) else viewState.showDialogNeedSubscribe()
    }

    /** Adds [value] as the list element's last item. */
    fun addElement(element: WorldFeatureSectionElement, value: String) {
        val items = element.parseValueToList()
        element.updateValue(items + ListElement(items.size.toLong(), value))
        updateElement(element)
    }

    /** Sets the list item at [index] to [value]. */
    fun updateElement(element: WorldFeatureSectionElement, index: Int, value: String) {
        element.updateValue(element.parseValueToList().map { if (it.position == index.toLong()) it.copy(value = value) else it })
        updateElement(element)
    }

    /** Drops [item] from the list element; a missing item leaves the list as it is. */
    fun deleteElement(element: WorldFeatureSectionElement, item: ListElement?) {
        element.updateValue(element.parseValueToList().filter { it != item })
        updateElement(element)
    }

    /** A dragged element was dropped where [order] stood: an unchanged order only refreshes, another is stored. */
    fun onElementMoved(element: WorldFeatureSectionElement, order: Int) {
        if (element.order == order) return refresh()
        element.order = order
        analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_CREATE_UPDATE_SECTION_POSITION)
        presenterScope.launch { LoadSectionElement(this@WorldFeaturePresenter, element, 2).run { invoke() } }
    }

    fun onLinksClick(element: WorldFeatureSectionElement) = viewState.showEditElementInListDialog(element, 0)

    /** The screen asks for the image permission first, then calls [onImagePermissionGranted]. */
    fun onPhotosClick(element: WorldFeatureSectionElement) = viewState.showElementRemoved(element)

    /** A list row's item at [position] was tapped (the section page hands its list rows' taps here): a subscriber edits it. */
    fun onAddPhotoClick(element: WorldFeatureSectionElement, position: Int) =
        if (isSubscribed) viewState.showEditElementInListDialog(element, position) else viewState.showDialogNeedSubscribe()

    fun onImagePermissionGranted(element: WorldFeatureSectionElement) {
        imageElement = element
        viewState.requestPermissions()
    }

    fun onFilesClick(element: WorldFeatureSectionElement) {
        element.imageRemote?.let { viewState.showFile(it) }
    }

    fun onAddFileClick(element: WorldFeatureSectionElement, position: Int) = onFilesClick(element)
}
