package com.qualeren.app.presentation.book.world

import analytics.metrica.AnalyticsEvent
import app.world.view.TypeResolver
import app.world.view.WorldFeatureDialogView
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import com.qualeren.domain.model.world.WorldFeature
import com.qualeren.domain.model.world.WorldFeatureSection
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class WorldFeatureSectionsPresenter : BaseBookPresenter<WorldFeatureDialogView>() {

    var worldId = 0L
    var feature: WorldFeature? = null

    private val resolver0 by lazy {
        TypeResolver()
    }
    private val resolver1 by lazy {
        TypeResolver()
    }
    private val resolver2 by lazy {
        TypeResolver()
    }
    private val resolver3 by lazy {
        TypeResolver()
    }
    private val resolver4 by lazy {
        TypeResolver()
    }
    private val resolver5 by lazy {
        TypeResolver()
    }
    private val resolver6 by lazy {
        TypeResolver()
    }

    init {
        analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_SECTIONS_VIEW)
    }


    /**
     * Delete section
     */
    fun deleteSection(section: WorldFeatureSection) {
        // The delete runs in presenterScope, so this method returns before it finishes.
        viewState.hideProgress()
        analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_SECTIONS_DELETE_CLICK)
        presenterScope.launch {
            resolver1.deleteSection(section)
        }
    }

    /**
     * Unlike deleteSection, analytics is logged before the view is touched.
     */
    fun loadSections() {
        analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_SECTIONS_LOAD_DATA)
        viewState.hideProgress()
        presenterScope.launch {
            resolver0.load()
        }
    }

}
