package com.qualeren.app.presentation.book.world

import analytics.metrica.AnalyticsEvent
import app.dispatch3.ViewAction
import app.event.FilterEvent
import app.event.ReorderEvent
import app.event.ResetEvent
import app.world.view.ServiceResolver2
import app.world.view.WorldFeatureView2
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import com.qualeren.domain.model.enums.world.WorldFeatureSectionElementType
import com.qualeren.domain.model.world.WorldFeature
import com.qualeren.domain.model.world.WorldFeatureSection
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class WorldFeaturePresenter : BaseBookPresenter<WorldFeatureView2>() {

    private val resolver0 by lazy {
        ServiceResolver2()
    }
    private val resolver1 by lazy {
        ServiceResolver2()
    }
    private val resolver2 by lazy {
        ServiceResolver2()
    }
    private val resolver3 by lazy {
        ServiceResolver2()
    }
    private val resolver4 by lazy {
        ServiceResolver2()
    }
    private val resolver5 by lazy {
        ServiceResolver2()
    }
    private val resolver6 by lazy {
        ServiceResolver2()
    }
    private val resolver7 by lazy {
        ServiceResolver2()
    }
    private val resolver8 by lazy {
        ServiceResolver2()
    }
    private val resolver9 by lazy {
        ServiceResolver2()
    }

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
                resolver0.load()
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
                resolver1.create(type)
            }
        } else {
            viewState.showSubscribeDialog()
        }
    }

    fun updateFeatureFlag() {
        presenterScope.launch {
            resolver2.loadFlag()
        }
    }

    fun updateElement(element: WorldFeatureSectionElement) {
        // Logged before the subscription check, so attempts that lead to the subscribe dialog also
        // count.
        analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_CREATE_UPDATE_ELEMENT)
        if (isSubscribed) {
            presenterScope.launch {
                resolver3.loadElement(element)
            }
        } else {
            viewState.showSubscribeDialog()
        }
    }
}
