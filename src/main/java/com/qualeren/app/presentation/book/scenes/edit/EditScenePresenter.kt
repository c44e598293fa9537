package com.qualeren.app.presentation.book.scenes.edit

import analytics.metrica.AnalyticsEvent
import app.dispatch3.ViewAction
import app.event.BaseAction
import app.event.SceneSelectedEvent
import app.event.SceneTagAddedEvent
import app.event.SceneTagRemovedEvent
import app.sync3.SceneDao as SceneRepository
import app.sync3.SceneTagRepository
import app.usecase2.SettingsStore as SettingsRepository
import app.scenes.editing.EditSceneState
import app.scenes.editing.RelationTypeListView
import app.usecase.SceneSaveUseCase as CreateSceneUseCase
import app.usecase.DeleteSceneUseCase
import app.flow.DispatchedSource
import app.usecase.SaveSceneUseCase as UpdateSceneUseCase
import app.util.AppUtils
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.Scene
import com.qualeren.domain.model.SceneTag
import com.qualeren.domain.model.UserSettings
import androidx.fragment.app.Fragment
import app.sync.SceneSyncManager
import app.usecase.GetAllScenesUseCase
import navigation.createRecordFor
import java.util.regex.Pattern
import kotlin.math.min
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.get

@InjectViewState
class EditScenePresenter : BasePresenter<RelationTypeListView>() {
    companion object

    var scene: Scene? = null
    var sceneTitle: String? = null
    var hasTagChanges: Boolean = false
    private val updateSceneUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<UpdateSceneUseCase>() }
    private val createSceneUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CreateSceneUseCase>() }
    private val deleteSceneUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DeleteSceneUseCase>() }
    private val tagRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SceneTagRepository>() }
    private val sceneRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SceneRepository>() }
    private val settingsRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SettingsRepository>() }
    private var isLocked = false
    private val searchState = EditSceneState().apply {
        isVisible = false
        query = ""
        results = emptyList()
        selectedIndex = 0
        isLoading = false
    }

    init {
        analytics.logEvent(AnalyticsEvent.EDIT_SCENE_VIEW)
    }

    override fun onEvent(event: ViewAction) {
        when (event) {
            is SceneTagRemovedEvent -> {
                if (scene?.tag?.id == event.sceneTag.id) {
                    scene?.tag = event.sceneTag.copy()
                    scene?.tagUuid = event.sceneTag.uuid
                    hasTagChanges = true
                    updateView()
                }
            }
            is SceneTagAddedEvent -> {
                if (scene?.tag?.id == event.sceneTag.id) {
                    scene?.tag = null
                    scene?.tagUuid = null
                    hasTagChanges = true
                    updateView()
                }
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

    fun deleteScene() {
        analytics.logEvent(AnalyticsEvent.EDIT_SCENE_DELETE_SCENE_CLICK)
        viewState.hideProgress()
        presenterScope.launch {
            // The scene is read when the coroutine runs, not when deleteScene is called.
            val scene = scene ?: return@launch
            if (scene.id != 0L) {
                deleteSceneUseCase.value.fetchResultWith(scene.id)
            }
        }
    }

    fun saveScene(isManual: Boolean) {
        analytics.logEvent(AnalyticsEvent.EDIT_SCENE_ON_SAVE)
        if (isLocked) return
        // Nothing is saved without tag changes. A manual save only shows the empty state.
        if (!hasTagChanges) {
            if (isManual) {
                viewState.showEmptyState()
            }
        } else {
            scene?.let { scene ->
                if (isManual) {
                    viewState.hideProgress()
                }

                // Trimming first makes a name of only spaces count as blank below.
                scene.name = scene.name.trim()
                // An id of 0 marks a scene that is not stored yet. It selects create over update,
                // and deleteScene skips such a scene.
                val isNewScene = scene.id == 0L
                if (isNewScene) {
                    scene.createTimestamp = AppUtils.getNtpTimeMillis()
                    scene.editTimestamp = AppUtils.getNtpTimeMillis()
                }

                // A scene with both name and text blank is never saved. A stored one is deleted
                // and a new one is dropped.
                if (scene.name.isBlank() && scene.text.isBlank()) {
                    if (!isNewScene) {
                        deleteScene()
                    } else {
                        if (isManual) {
                            viewState.showProgress()
                            viewState.showEmptyState()
                        }
                    }
                } else {
                    if (scene.name.isBlank()) {
                        // Name the scene after the first sentence of its text, cut at a word to at most 100 characters
                        val pointIndex = scene.text.findAnyOf(
                            listOf(
                                ".",
                                "?",
                                "!",
                                "\n"
                            )
                        )?.first
                        // pointIndex > 0 needs some text before the first terminator. If the text
                        // starts with one, the whole text is used. The terminator is kept, and
                        // then dots and newlines are removed. For example, "Hi? There." gives
                        // "Hi?" and "Hello world." gives "Hello world".
                        val defaultName = if (pointIndex != null && pointIndex > 0) {
                            scene.text.substring(0, pointIndex + 1)
                        } else {
                            scene.text
                        }.replace(".", "").replace("\n", "")
                        // Over 100 chars, the name is cut at the last space in the first 100. For
                        // example, a 150-char text whose last space there is at 97 keeps 97 chars.
                        // With no space in the first 100, any later space is at 100 or beyond, so
                        // min cuts at 100. With no space at all it also cuts at 100.
                        scene.name = if (defaultName.length > 100) {
                            var spaceIndex: Int = defaultName
                                .substring(0, 100)
                                .lastIndexOf(" ")
                            if (spaceIndex < 0) {
                                spaceIndex = defaultName.indexOf(" ")
                            }
                            defaultName.substring(
                                0,
                                if (spaceIndex < 0) min(defaultName.length, 100)
                                else min(spaceIndex, 100)
                            )
                        } else {
                            defaultName
                        }
                    }
                    val saveUseCase: DispatchedSource = if (isNewScene) {
                        createSceneUseCase.value
                    } else {
                        updateSceneUseCase.value
                    }
                    // The screen closes only for a manual save, and only after the use case
                    // returns.
                    presenterScope.launch {
                        saveUseCase.fetchResultWith(scene)
                        // The scenes list, the steps and the search reload on the saved scene.
                        eventBus.post(SceneSelectedEvent(scene))
                        if (isManual) {
                            viewState.showEmptyState()
                        }
                    }
                }
            }
        }
    }

    fun updateSearchQuery(query: String) {
        if (query.isEmpty()) {
            searchState.results = emptyList()
            searchState.selectedIndex = 0
        } else {
            // With no scene set, a non-empty query keeps the previous results.
            scene?.let {
                // Pattern.quote makes the query match literally, so characters like "." or "(" are
                // not regex syntax. Results are the ranges of all non-overlapping matches in the
                // text, and the selection goes back to the first.
                searchState.results = Regex(Pattern.quote(query))
                    .findAll(it.text)
                    .map { match -> match.range }
                    .toList()
                searchState.selectedIndex = 0
            }
        }
        searchState.query = query
        searchState.isLoading = false

        updateView()
    }

    /** The screen's arguments: the scene handed over, else the stored one with [sceneId]; [bookName] labels its order. */
    fun init(scene: Scene?, sceneId: Long, bookName: String) {
        sceneTitle = bookName
        presenterScope.launch {
            this@EditScenePresenter.scene = scene ?: get<SceneSyncManager>().getScene(sceneId)
            updateView()
        }
    }

    // The fields report every change, setText's too: only a different value counts as an edit to save.
    fun updateName(name: String) {
        val scene = scene ?: return
        if (scene.name == name) return
        scene.name = name
        hasTagChanges = true
    }

    fun updateText(text: String) {
        val scene = scene ?: return
        if (scene.text == text) return
        scene.text = text
        hasTagChanges = true
    }

    fun updateSearchText(query: String) {
        if (query != searchState.query) updateSearchQuery(query)
    }

    /** The search button opens the search panel, or closes it and clears the search. */
    fun searchClicked() {
        searchState.isVisible = !searchState.isVisible
        if (searchState.isVisible) updateView() else updateSearchQuery("")
    }

    // The next and previous matches wrap around at the ends.
    fun searchNext() = moveMatch(1)

    fun searchPrev() = moveMatch(-1)

    private fun moveMatch(step: Int) {
        val count = searchState.results.size
        if (count == 0) return
        searchState.selectedIndex = (searchState.selectedIndex + step + count) % count
        searchState.scrollToCurrentMatch = true
        updateView()
    }

    fun deleteClicked() {
        viewState.showDeleteSceneDialog(scene ?: return)
    }

    /** The back button: the edits are dropped (the pause's save is locked out) and the screen closes. */
    fun undoChangesAndClose() {
        isLocked = true
        viewState.showEmptyState()
    }

    // ActionCallback (kind 25): the unsaved-changes dialog's save closes the screen after saving.
    fun onSaveClick() = saveScene(true)

    fun selectTagClicked() = showTagSelection()

    /** Offers the book's scene tags, the scene's own one selected. */
    fun showTagSelection() {
        presenterScope.launch {
            @Suppress("UNCHECKED_CAST")
            val tags = (get<GetAllScenesUseCase>().fetchResult().data as? List<SceneTag>).orEmpty()
            viewState.showSceneTagSelectionDialog(tags, scene?.tag?.id)
        }
    }

    /** The tag picked in the sheet (null: no label) becomes the scene's, saved with it. */
    fun selectTag(tag: SceneTag?) {
        val scene = scene ?: return
        scene.tag = tag
        scene.tagUuid = tag?.uuid
        hasTagChanges = true
        updateView()
    }

    /** Opens the tag editor from the tag sheet; the screen shows the sheet again on return. */
    fun editTagsClicked() {
        viewState.showBookCover(tagsScreen().createRecordFor())
    }

    // Named, not referenced: the tag list waits in held/.
    @Suppress("UNCHECKED_CAST")
    private fun tagsScreen() = Class.forName("com.qualeren.app.ui.fragment.book.scenes.tags.SceneTagsFragment").kotlin as KClass<out Fragment>

    /** The search position's tap: shows the current match again (the view selects it once more). */
    fun search() {
        searchState.scrollToCurrentMatch = true
        updateView()
    }

    /** The toolbar's save button: the edits are stored and the screen stays open. */
    fun optionsClicked() = saveScene(false)

    /** Before the delete warning: the phone vibrates when the user's settings ask for it. */
    fun load() {
        presenterScope.launch {
            if ((settingsRepository.value.fetchResult().data as? UserSettings)?.vibrate == true) viewState.vibrate()
        }
    }

    fun updateView() {
        // Nothing is sent to the view while scene is null.
        viewState.populateData(
            scene ?: return,
            sceneTitle,
            hasTagChanges,
            searchState
        )
    }
}
