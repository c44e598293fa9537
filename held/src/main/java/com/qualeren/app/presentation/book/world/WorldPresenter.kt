package com.qualeren.app.presentation.book.world

import analytics.metrica.AnalyticsEvent
import app.dispatch3.ViewAction
import app.event.BookClosedEvent
import app.event.FilterEvent
import app.event.ReorderEvent
import app.world.view.ServiceResolver
import app.world.view.WorldFeatureView
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import com.qualeren.domain.model.world.World
import com.qualeren.domain.model.world.WorldFeature
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class WorldPresenter : BaseBookPresenter<WorldFeatureView>() {

    private val resolver0 by lazy {
        ServiceResolver()
    }
    private val resolver1 by lazy {
        ServiceResolver()
    }
    private val resolver2 by lazy {
        ServiceResolver()
    }
    private val resolver3 by lazy {
        ServiceResolver()
    }
    private val resolver4 by lazy {
        ServiceResolver()
    }
    private val resolver5 by lazy {
        ServiceResolver()
    }
    private val resolver6 by lazy {
        ServiceResolver()
    }
    private val resolver7 by lazy {
        ServiceResolver()
    }
    private val resolver8 by lazy {
        ServiceResolver()
    }

    var bookId = 0L
    var world: World? = null
    var items: List<Any> = emptyList()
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
                    launchLoad()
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
        viewState.hideProgress()
        presenterScope.launch {
            resolver1.loadFeatures()
        }
    }

    /**
     * Delete feature
     */
    fun deleteFeature(worldFeature: WorldFeature) {
        // Unlike loadData, this runs whether or not a book is set.
        analytics.logEvent(AnalyticsEvent.WORLDS_DELETE_FEATURE_CLICK)
        viewState.hideProgress()
        presenterScope.launch {
            resolver0.deleteFeature(worldFeature)
        }
    }


    fun loadWorlds() {
        presenterScope.launch {
            resolver2.loadWorld()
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
}
