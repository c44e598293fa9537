/*
 * Keeps one book's scene list in step with the app's event bus and turns user actions into
 * navigation. Scene, scene tag and book events reload or patch the list and push it to ScenesView,
 * while addScene and openSceneEditor build the arguments for the edit screens. The fragment sets
 * bookId from its arguments, and selectedTag holds the active filter or null.
 */
package com.qualeren.app.presentation.book.scenes

import app.dispatch3.ViewAction
import com.qualeren.app.global.ResourceManager
import com.qualeren.app.global.navigation.Router
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneContainerFragment
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import com.qualeren.domain.model.Scene
import com.qualeren.domain.model.SceneTag
import com.qualeren.domain.repository.BookRepository
import com.qualeren.domain.repository.SceneRepository
import com.qualeren.domain.repository.SceneTagRepository
import com.qualeren.domain.repository.SettingsRepository
import events.BookUpdated
import events.SceneCreated
import events.SceneDeleted
import events.SceneTagDeleted
import events.SceneTagUpdated
import events.SceneUpdated
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.inject
import scenelist.ScenesView
import scenelist.loadScenesData
import analytics.metrica.AnalyticsEvent

@InjectViewState
class ScenesPresenter : BaseBookPresenter<ScenesView>() {

    companion object

    /**
     * Stays 0 until the fragment copies it from its arguments; BookUpdated events are matched
     * against it.
     */
    var bookId: Long = 0
    /**
     * Null means no tag filter is active; openSceneEditor forwards its id to the editor.
     */
    var selectedTag: SceneTag? = null

    private val sceneRepository: SceneRepository by inject()
    private val tagRepository: SceneTagRepository by inject()
    private val bookRepository: BookRepository by inject()
    private val router: Router by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val resourceManager: ResourceManager by inject()

    private var scenes: List<Scene> = emptyList()

    /**
     * Logs the view event once per presenter instance, not on each view attach.
     */
    init {
        analytics.logEvent(AnalyticsEvent.SCENES_VIEW)
    }

    /**
     * Every class listed in subscribedEvents has a branch here; created and updated scenes get a
     * full reload plus an in-place replace.
     */
    override fun onEvent(event: ViewAction) {
        when (event) {
            is SceneTagUpdated,
            is SceneTagDeleted,
            is SceneDeleted -> loadScenes()
            is SceneCreated -> {
                loadScenes()
                replaceScene(event.scene)
            }
            is SceneUpdated -> {
                loadScenes()
                replaceScene(event.scene)
            }
            is BookUpdated -> {
                // Updates for other books are ignored.
                if (event.book.id == bookId) {
                    book = event.book
                    refresh()
                }
            }
        }
    }

    override fun subscribedEvents() = listOf(
        SceneCreated::class,
        SceneUpdated::class,
        SceneDeleted::class,
        SceneTagUpdated::class,
        SceneTagDeleted::class,
        BookUpdated::class
    )

    /**
     * Shows progress first, then runs loadScenesData on presenterScope, so the work is bound to
     * the presenter's lifetime rather than the view's.
     */
    fun loadScenes() {
        analytics.logEvent(AnalyticsEvent.SCENES_LOAD_DATA)
        viewState.showProgress()
        presenterScope.launch {
            loadScenesData()
        }
    }

    fun addScene(type: Int) {
        // Without a loaded book there is no name for the new scene, so nothing happens.
        if (book == null) return
        // The two timestamps come from separate clock reads and can differ by a millisecond.
        val scene = Scene(
            bookId = bookId,
            type = type,
            createdAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis(),
            bookName = book!!.name
        )
        viewState.navigateTo(
            com.bumptech.glide.d_2.X(
                EditSceneFragment::class,
                "SCENE" to scene,
                "BOOK_NAME" to book!!.name
            )
        )
    }

    /**
     * The toolbar icon changes before the reload, so the filter state is visible while data loads.
     */
    fun setTagFilter(tag: SceneTag?) {
        selectedTag = tag
        viewState.setFilterActive(tag != null)
        loadScenes()
    }

    /**
     * Passes the scene id along with the current filter's tag id, which is null when no filter is
     * set.
     */
    fun openSceneEditor(scene: Scene) {
        if (book == null) return
        viewState.navigateTo(
            com.bumptech.glide.d_2.X(
                EditSceneContainerFragment::class,
                "BOOK_ID" to book!!.id,
                "SCENE_TAG" to selectedTag?.id,
                "BOOK_NAME" to book!!.name,
                "SELECTED_SCENE_ID" to scene.id
            )
        )
    }

    private fun replaceScene(scene: Scene) {
        // Example: scenes with ids 3, 7, 9 and an incoming scene 7 give index 1, and only that
        // entry is swapped; an unknown id leaves both the list and the view untouched.
        val sceneIndex = scenes.indexOfFirst { it.id == scene.id }
        if (sceneIndex == -1) return
        val newList = scenes.toMutableList()
        newList[sceneIndex] = scene
        // A fresh copy replaces the list instead of mutating the one already handed to the view.
        scenes = newList.toList()
        viewState.showScenes(scenes)
    }
}
