package com.qualeren.app.presentation.book.scenes.edit

import analytics.metrica.AnalyticsEvent
import app.dispatch3.ViewAction
import app.event.BaseAction
import app.event.SceneSelectedEvent
import app.event.SceneTagAddedEvent
import app.event.SceneTagRemovedEvent
import app.sync3.SceneDao
import app.scenes.editing.ContainerView
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.Scene
import kotlin.reflect.KClass
import moxy.InjectViewState
import org.koin.core.component.get

@InjectViewState
class EditSceneContainerPresenter : BasePresenter<ContainerView>() {
    companion object {
        /**
         * Re-sends the whole list, query and selection to the view. The final false is the same on
         * every call.
         */
        fun pushState(presenter: EditSceneContainerPresenter) {
            presenter.viewState.showScenes(
                presenter.scenes,
                presenter.searchQuery,
                presenter.selectedSceneId,
                false
            )
        }
    }

    private var lastSceneId: Long? = null
    private var lastUpdated: Long = 0L
    private var scenes: ArrayList<Scene> = ArrayList()
    private val lazyRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SceneDao>() }

    private var searchQuery = ""
    private var selectedSceneId: Long = -1

    init {
        analytics.logEvent(AnalyticsEvent.EDIT_SCENE_CONTAINER_VIEW)
    }

    override fun onEvent(event: ViewAction) {
        when (event) {
            is SceneSelectedEvent -> {
                val scene = event.scene
                // Replaces the entry that has the same id, so the list keeps its order. A scene
                // not in the list is ignored and nothing is pushed.
                val index = scenes.indexOfFirst { it.id == scene.id }
                if (index == -1) return
                scenes[index] = scene
                pushState(this)
            }
            is SceneTagRemovedEvent -> {
                scenes.filter { it.tag?.id == event.sceneTag.id }
                    .forEach {
                        it.tag = event.sceneTag.copy()
                    }
                pushState(this)
            }
            is SceneTagAddedEvent -> {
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
        // The first push shows the starting state: query "" and selection -1, with whatever scenes
        // are held at that time.
        pushState(this)
    }
}
