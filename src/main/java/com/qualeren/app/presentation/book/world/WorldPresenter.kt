package com.qualeren.app.presentation.book.world

import analytics.metrica.AnalyticsEvent
import app.dispatch3.ViewAction
import app.event.BookClosedEvent
import app.event.FilterEvent
import app.event.ReorderEvent
import app.coroutine.continuation.FlagChecker
import app.usecase.ObserveBookUseCase
import app.usecase2.SettingsStore
import app.world.FeatureBatchSaver
import app.world.FeatureFetcher
import app.world.FeaturePositionUpdater
import app.world.FeatureRemover
import app.world.FeatureSaver
import app.world.WorldByParamsLoader
import app.world.view.BookGroupCoroutine
import app.world.view.FeatureLoadCoroutine
import app.world.view.ServiceResolver
import app.world.view.WorldView
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import com.qualeren.domain.model.world.World
import com.qualeren.domain.model.world.WorldFeature
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope

@Suppress("UNCHECKED_CAST")
@InjectViewState
class WorldPresenter : BaseBookPresenter<WorldView>() {

    val worldByParams = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 0) as () -> WorldByParamsLoader)
    val featureSaver = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 1) as () -> FeatureSaver)
    val positionUpdater = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 2) as () -> FeaturePositionUpdater)
    val featureRemover = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 3) as () -> FeatureRemover)
    val observeBook = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 4) as () -> ObserveBookUseCase)
    val settingsStore = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 5) as () -> SettingsStore)
    val featureFetcher = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 6) as () -> FeatureFetcher)
    val featureBatchSaver = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 7) as () -> FeatureBatchSaver)

    var bookId = 0L
    var world: World? = null
    var features: List<WorldFeature> = emptyList()
    var isSubscribed = false

    init {
        analytics.logEvent(AnalyticsEvent.WORLDS_VIEW)
        // Worlds load at construction, before any view attaches; FilterEvent repeats this.
        loadWorlds()
    }


    override fun onEvent(event: ViewAction) {
        when (event) {
            is ReorderEvent -> {
                loadData()
            }
            is BookClosedEvent -> {
                // Only a close of the book matching bookId replaces book and reloads.
                if(event.book.id == bookId) {
                    book = event.book
                    BaseBookPresenter.launchLoad(this)
                }
            }
            is FilterEvent -> {
                loadWorlds()
            }
        }
    }

    /**
     * Lists exactly the event types that onEvent branches on.
     */
    override fun subscribedEvents(): List<KClass<*>> =
        listOf(ReorderEvent::class, BookClosedEvent::class, FilterEvent::class)


    fun loadData() {
        analytics.logEvent(AnalyticsEvent.WORLDS_LOAD_DATA)
        // The analytics event is logged even without a book; the load is skipped.
        book?:return
        viewState.showProgress()
        presenterScope.launch {
            BookGroupCoroutine(this@WorldPresenter, 1)()
        }
    }

    /**
     * Delete feature
     */
    fun deleteFeature(worldFeature: WorldFeature) {
        // Unlike loadData, this runs whether or not a book is set.
        analytics.logEvent(AnalyticsEvent.WORLDS_DELETE_FEATURE_CLICK)
        viewState.showProgress()
        presenterScope.launch {
            FeatureLoadCoroutine(this@WorldPresenter, worldFeature, 0)()
        }
    }


    fun loadWorlds() {
        presenterScope.launch {
            BookGroupCoroutine(this@WorldPresenter, 0)()
        }
    }

    /**
     * Navigate to feature
     */
    fun navigateToFeature(worldFeature: WorldFeature) {
        book?:return
        // Only the book's id, uuid and name go to the view, not the book itself.
        viewState.navigateToWorldFeature(worldFeature, book!!.id, book!!.uuid, book!!.name)
    }

    /**
     * Watches the book of [bookId]: each stored version becomes [book] and the features reload.
     */
    suspend fun loadFeatures() {
        BookGroupCoroutine(this, 0)()
    }

    /** Before the delete dialog: the settings load, a short vibration when the user allows it. */
    suspend fun hideFab() = BookGroupCoroutine(this, 2)()

    fun onRefresh() = loadData()

    /** The book may have been renamed or regrouped on another screen, so its title is shown again. */
    fun onScreenResumed() = BaseBookPresenter.launchLoad(this)

    fun onFilterClick() {
        viewState.populateData(features.filter { !it.isDeleted })
    }

    fun openFeature(worldFeature: WorldFeature) = navigateToFeature(worldFeature)

    /**
     * The add button. A custom feature is a paid one (RatingPrompter counts it so): the status is read at the tap (CoroutineLambda2
     * 12's check), and a subscriber is asked for the new feature's title, anyone else is offered the subscription.
     */
    fun onAddFeatureClick() {
        presenterScope.launch {
            isSubscribed = getKoin().get<FlagChecker>().fetchResult().data == true
            if (isSubscribed) viewState.showWorldFeatureCreationDialog() else viewState.showDialogNeedSubscribe()
        }
    }

    /**
     * Adds a custom feature with [title] at the end of the world.
     */
    fun createWorldFeature(title: String) {
        val world = world ?: return
        viewState.showProgress()
        val feature = WorldFeature(title = title, worldId = world.id, worldUuid = world.uuid, order = features.size)
        presenterScope.launch { FeatureLoadCoroutine(this@WorldPresenter, feature, 1)() }
    }

    /**
     * Stores the dragged feature's new place: the order of the feature shown where it was dropped (as
     * MultiTypeCallback 9 takes it), since the hidden features hold orders too.
     */
    fun moveItem(worldFeature: WorldFeature, fromPosition: Int, toPosition: Int) {
        val order = features.filter { !it.isDeleted && !it.isHidden }.getOrNull(toPosition)?.order ?: toPosition
        presenterScope.launch { FeatureLoadCoroutine(this@WorldPresenter, worldFeature.copy(order = order), 2)() }
    }

    /**
     * Hides the features whose type name is in [hiddenTypes] (the rows unchecked in the sheet) and
     * keeps the others as the sheet's rows left them, then reloads.
     */
    fun setHiddenFeatureTypes(hiddenTypes: List<String>) {
        val changed = features.map { it.copy(isHidden = it.isHidden || it.type.name in hiddenTypes) }
        presenterScope.launch {
            featureBatchSaver.value.fetchResultWith(changed).onResult({ loadData() }, { handleError(it) })
        }
    }
}
