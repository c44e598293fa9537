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
import app.world.view.ServiceResolver2
import app.world.view.UpdateFeatureFlag
import app.world.view.WorldFeaturePresenterContinuation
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

@Suppress("UNCHECKED_CAST")
@InjectViewState
class WorldFeaturePresenter : BaseBookPresenter<WorldFeatureView2>() {

    val elementDeleter = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver2(this, 0) as () -> SectionElementDeleter)
    val featureLoader = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver2(this, 1) as () -> FeatureLoader)
    val featureCreator = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver2(this, 2) as () -> FeatureCreator)
    val featureRemover = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver2(this, 3) as () -> FeatureRemover)
    val settingsStore = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver2(this, 4) as () -> SettingsStore)
    val observeBook = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver2(this, 5) as () -> ObserveBookUseCase)
    val flagChecker = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver2(this, 6) as () -> FlagChecker)
    val elementSaver = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver2(this, 7) as () -> SectionElementSaver)
    val elementCreator = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver2(this, 8) as () -> SectionElementCreator)
    val elementPositionUpdater = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver2(this, 9) as () -> ElementPositionUpdater)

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
}
