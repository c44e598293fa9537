/*
 * Manages the sections of one world feature. Create, rename and delete each show progress and
 * launch a LoadSectionJob with the section and a mode number: 0 for create, 1 for delete and 2 for
 * rename. loadSections launches LoadSectionsJob instead. Every service is resolved lazily through
 * TypeResolver by index. loadBook keeps the shared book and its title in step with storage, and
 * createSection needs worldFeature loaded because the new section's ids and order come from it.
 */
package com.qualeren.app.presentation.book.world

import analytics.metrica.AnalyticsEvent
import app.flow.UseCaseResult
import app.usecase.ObserveBookUseCase
import app.usecase2.SettingsStore
import app.world.FeatureLoader
import app.world.SectionCreator
import app.world.SectionDeleter
import app.world.SectionPositionUpdater
import app.world.SectionSaver
import app.world.view.LoadSectionJob
import app.world.view.LoadSectionsJob
import app.world.view.TypeResolver
import app.world.view.WorldFeatureDialogView
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.world.WorldFeature
import com.qualeren.domain.model.world.WorldFeatureSection
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope

@Suppress("UNCHECKED_CAST")
@InjectViewState
class WorldFeatureSectionsPresenter : BaseBookPresenter<WorldFeatureDialogView>() {

    var featureId = 0L
    /**
     * Must be set before createSection, which otherwise returns without doing anything.
     */
    var worldFeature: WorldFeature? = null

    /**
     * Each lazy resolves its service on first .value through TypeResolver with its own index,
     * under a synchronized lock.
     */
    val featureLoader = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TypeResolver(this, 0) as () -> FeatureLoader)
    val sectionSaver = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TypeResolver(this, 1) as () -> SectionSaver)
    val sectionCreator = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TypeResolver(this, 2) as () -> SectionCreator)
    val sectionPositionUpdater = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TypeResolver(this, 3) as () -> SectionPositionUpdater)
    val sectionDeleter = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TypeResolver(this, 4) as () -> SectionDeleter)
    val settingsStore = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TypeResolver(this, 5) as () -> SettingsStore)
    val observeBookUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TypeResolver(this, 6) as () -> ObserveBookUseCase)

    init {
        analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_SECTIONS_VIEW)
    }


    /**
     * Delete section
     */
    fun deleteSection(section: WorldFeatureSection) {
        // Progress shows before the analytics event and before the job starts.
        viewState.showProgress()
        analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_SECTIONS_DELETE_CLICK)
        presenterScope.launch {
            LoadSectionJob(this@WorldFeatureSectionsPresenter, section, 1)()
        }
    }

    fun loadSections() {
        analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_SECTIONS_LOAD_DATA)
        viewState.showProgress()
        presenterScope.launch {
            LoadSectionsJob(this@WorldFeatureSectionsPresenter, 0)()
        }
    }

    /**
     * Watches the book of [bookId]: each stored version becomes [book] and its title is shown.
     */
    suspend fun loadBook(bookId: Long) {
        // Suspends for as long as the flow lasts, so the caller's coroutine runs nothing after
        // this call until the flow ends or is cancelled.
        observeBookUseCase.value.produceFlow(bookId).collect { result ->
            book = (result as UseCaseResult).data as Book? ?: return@collect
            showTitle()
        }
    }

    /**
     * Saves the section under its new title; the saved feature is shown again.
     */
    fun renameWorldFeatureSection(section: WorldFeatureSection, title: String) {
        viewState.showProgress()
        presenterScope.launch {
            // A copy carries the new title; the passed section keeps its old one.
            LoadSectionJob(this@WorldFeatureSectionsPresenter, section.copy(title = title), 2)()
        }
    }

    /**
     * Adds a custom section with [title] at the end of the feature.
     */
    fun createSection(title: String) {
        val feature = worldFeature ?: return
        viewState.showProgress()
        // Order equals the current count: with three sections the new one gets order 3, which
        // comes after the others if they count up from 0.
        val section = WorldFeatureSection(title = title, worldFeatureId = feature.id, worldFeatureUuid = feature.uuid, order = feature.sections.size)
        presenterScope.launch {
            LoadSectionJob(this@WorldFeatureSectionsPresenter, section, 0)()
        }
    }

    fun goBack() {
        // Leaving only asks the view for its empty state; nothing is saved here.
        viewState.showEmptyState()
    }
}
