/*
 * Keeps a book's scene list for ContainerView and redraws it whenever that list changes.
 * loadScenes fetches the list through GetSceneListUseCase and replaces the held one. Bus events
 * then edit the held scenes in place, and pushState sends the list, bookName and selectedSceneId
 * to the view again. bookId, sceneTagId, bookName and selectedSceneId are plain fields the caller
 * sets. They must be set before loadScenes, which reads them when it runs.
 */
package com.qualeren.app.presentation.book.scenes.edit

import analytics.metrica.AnalyticsEvent
import app.dispatch3.ViewAction
import app.event.BaseAction
import app.event.SceneSelectedEvent
import app.event.SceneTagAddedEvent
import app.event.SceneTagRemovedEvent
import app.usecase.GetSceneListUseCase
import app.usecase.GetSceneListParams
import app.scenes.editing.ContainerView
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.Scene
import com.qualeren.domain.model.SceneTag
import kotlin.reflect.KClass
import moxy.InjectViewState
import org.koin.core.component.get

@InjectViewState
class EditSceneContainerPresenter : BasePresenter<ContainerView>() {
    companion object {
        /**
         * Redraws from the held fields with forceSet false, so the view keeps its pages; only
         * loadScenes can pass true.
         */
        fun pushState(presenter: EditSceneContainerPresenter) {
            presenter.viewState.showScenes(
                presenter.scenes,
                presenter.bookName,
                presenter.selectedSceneId,
                false
            )
        }
    }

    var sceneTagId: Long? = null
    var bookId: Long = 0L
    var scenes: ArrayList<Scene> = ArrayList()
    /**
     * Resolved from Koin on the first loadScenes, then reused for every later call.
     */
    private val lazyRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetSceneListUseCase>() }

    var bookName = ""
    var selectedSceneId: Long = -1

    init {
        analytics.logEvent(AnalyticsEvent.EDIT_SCENE_CONTAINER_VIEW)
    }

    override fun onEvent(event: ViewAction) {
        when (event) {
            is SceneSelectedEvent -> {
                val scene = event.scene
                // Scenes are matched by id, so the event's scene replaces the held one at the same
                // position; an id not in the list gives -1 and nothing is redrawn.
                val index = scenes.indexOfFirst { it.id == scene.id }
                if (index == -1) return
                scenes[index] = scene
                pushState(this)
            }
            is SceneTagRemovedEvent -> {
                // Every held scene whose tag has the event tag's id gets a copy of that tag; with
                // no match the list is still redrawn.
                scenes.filter { it.tag?.id == event.sceneTag.id }
                    .forEach {
                        it.tag = event.sceneTag.copy()
                    }
                pushState(this)
            }
            is SceneTagAddedEvent -> {
                // Here the matching scenes lose their tag instead of getting the new one.
                scenes.filter { it.tag?.id == event.sceneTag.id }
                    .forEach {
                        it.tag = null
                    }
                pushState(this)
            }
        }
    }

    override fun subscribedEvents(): List<KClass<*>> {
        return listOf(
            BaseAction::class,
            SceneTagRemovedEvent::class,
            SceneTagAddedEvent::class
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The first push shows the starting state: book name "" and selection -1, with whatever scenes
        // are held at that time.
        pushState(this)
    }

    /**
     * Loads the book's scenes (at most 1000, only the tag's when one is set) and shows them;
     * [forceSet] rebuilds the pages. A failure is reported and the screen closes.
     */
    suspend fun loadScenes(forceSet: Boolean) {
        // The tag filter is a SceneTag carrying only sceneTagId; a null sceneTagId sends no
        // filter.
        lazyRepository.value.fetchResultWith(GetSceneListParams(bookId, 1000L, sceneTagId?.let { SceneTag(it) }))
            .onResult({ data ->
                @Suppress("UNCHECKED_CAST")
                scenes = ArrayList(data as List<Scene>)
                viewState.showScenes(scenes, bookName, selectedSceneId, forceSet)
                viewState.hideRefresh()
            }, { error ->
                viewState.hideRefresh()
                handleError(error)
                viewState.showEmptyState()
            })
    }
}
