/*
 * Runs the scene tag list screen. It loads all scene tags from SceneSyncManager into ScreenView
 * and reloads them whenever a tag is added, updated or deleted elsewhere. UpdateSceneTagUseCase
 * runs once at creation and again on each FilterEvent, apart from the tag load. Creating a tag
 * goes either straight to EditSceneTagFragment or through an ad: showAd posts a request under 101,
 * and a TimeEvent carrying 101 opens the editor.
 */
package com.qualeren.app.presentation.book.scenes.tags

import analytics.metrica.AnalyticsEvent
import app.coroutines.ScreenView
import app.dispatch3.ViewAction
import app.event.FilterEvent
import app.event.NextEvent
import app.event.PayloadEvent
import app.event.RefreshEvent
import app.event.ResetEvent
import app.event.SceneTagAddedEvent
import app.event.SceneTagRemovedEvent
import app.event.TimeEvent
import navigation.AppRouter as Navigator
import navigation.createRecordFor
import app.sync.SceneSyncManager as SceneTagRepository
import app.usecase.SceneTagValidator
import app.usecase.UpdateSceneTagUseCase
import app.ui.error.ExportEventType
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.app.ui.fragment.book.scenes.tags.EditSceneTagFragment
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment
import com.qualeren.domain.model.SceneTag
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.get

@InjectViewState
class SceneTagsPresenter : BasePresenter<ScreenView>() {
    companion object

    private val lazyRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SceneTagRepository>() }
    private val lazyUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<UpdateSceneTagUseCase>() }
    private val lazyValidator = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SceneTagValidator>() }
    private val lazyNavigator = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Navigator>() }

    private var tags: List<SceneTag>? = null
    private var isLoading = false

    init {
        analytics.logEvent(AnalyticsEvent.SCENE_TAGS_VIEW)
        // The use case and the first loadTags run as separate coroutines, and the tag load does
        // not wait for the use case.
        presenterScope.launch {
            lazyUseCase.value.execute(null)
        }
        loadTags()
    }

    override fun onEvent(event: ViewAction) {
        when (event) {
            is NextEvent, is SceneTagRemovedEvent, is SceneTagAddedEvent -> {
                loadTags()
            }
            is TimeEvent -> {
                // Every TimeEvent hides progress. Only the value 101 also opens the editor.
                viewState.setRefreshing(false)
                if (event.time == 101L) {
                    openTagEditor()
                }
            }
            is ResetEvent, is RefreshEvent -> {
                // These events only stop the refresh indicator; the list is not reloaded.
                viewState.setRefreshing(false)
            }
            is FilterEvent -> {
                presenterScope.launch {
                    // Reruns the use case without reloading the tag list itself.
                    lazyUseCase.value.execute(null)
                }
            }
        }
    }

    override fun subscribedEvents(): List<KClass<*>> {
        return listOf(
            NextEvent::class,
            SceneTagRemovedEvent::class,
            SceneTagAddedEvent::class,
            TimeEvent::class,
            FilterEvent::class,
            ResetEvent::class,
            RefreshEvent::class
        )
    }

    private fun loadTags() {
        analytics.logEvent(AnalyticsEvent.SCENE_TAGS_LOAD_DATA)
        // The indicator is turned off before the fetch starts, and the fetched list then replaces
        // tags whole and goes to the view as is.
        viewState.setRefreshing(false)
        presenterScope.launch {
            tags = lazyRepository.value.getAllSceneTags() as List<SceneTag>
            viewState.populateData(tags)
        }
    }

    private fun openTagEditor() {
        // Opens the editor with null under SCENE_TAG, where showEditSceneTag passes the tag to
        // edit.
        viewState.showBook(
            EditSceneTagFragment::class.createRecordFor("SCENE_TAG" to null)
        )
    }

    fun onBackPressed() = viewState.showEmptyState()

    /**
     * Opens the editor straight away, without the ad step.
     */
    fun addSceneTag() = openTagEditor()

    /** The ad for a new tag is asked for under 101; its reward (TimeEvent 101) opens the editor. */
    fun showAd() = eventBus.post(PayloadEvent(101L, ExportEventType.CreateNewLabel))

    /** The ad dialog's subscribe button: the subscriptions screen, as the steps' dialog opens it. */
    fun proceedWithoutAd() = viewState.showBook(SubscriptionsFragment::class.createRecordFor())

    fun showEditSceneTag(sceneTag: SceneTag) {
        viewState.showBook(EditSceneTagFragment::class.createRecordFor("SCENE_TAG" to sceneTag))
    }
}
