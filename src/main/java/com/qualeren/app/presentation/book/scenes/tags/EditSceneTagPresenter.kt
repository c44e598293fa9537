package com.qualeren.app.presentation.book.scenes.tags

import analytics.metrica.AnalyticsEvent
import android.graphics.Color
import app.coroutines.MainView
import app.usecase.DeleteSceneUseCase
import app.usecase.SaveSceneTagUseCase
import app.usecase.SceneTagUseCase
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.SceneTag
import app.event.NextEvent
import app.event.SceneTagAddedEvent
import app.event.SceneTagRemovedEvent
import app.event.ScrollEvent
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.get

@InjectViewState
class EditSceneTagPresenter : BasePresenter<MainView>() {
    companion object

    private val lazyRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SaveSceneTagUseCase>() }
    private val lazyUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SceneTagUseCase>() }
    private val lazyValidator = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DeleteSceneUseCase>() }

    /**
     * A tag starts with this fixed colour. Color.parseColor throws IllegalArgumentException on a
     * malformed string, which would fail presenter construction.
     */
    var tag = SceneTag(color = Color.parseColor("#72C06B"))

    init {
        analytics.logEvent(AnalyticsEvent.EDIT_SCENE_TAG_VIEW)
    }

    fun onBackPressed() = viewState.showEmptyState()

    fun changeName(name: String) {
        tag.name = name
    }

    fun changeColor(color: Int) {
        tag.color = color
    }

    /**
     * A new tag is added (NextEvent), an existing one updated (SceneTagRemovedEvent, which the
     * scene editors read as the tag's new look); then the screen closes. A failure hides the
     * progress and goes to the error handler.
     */
    fun addSceneTag() {
        viewState.showProgress()
        presenterScope.launch {
            val isNew = tag.id == 0L
            (if (isNew) lazyUseCase.value else lazyRepository.value).fetchResultWith(tag).onResult({
                if (isNew) {
                    eventBus.post(NextEvent.INSTANCE)
                    eventBus.post(ScrollEvent.INSTANCE)
                    viewState.hideProgress()
                } else {
                    eventBus.post(ScrollEvent.INSTANCE)
                    eventBus.post(SceneTagRemovedEvent(tag))
                    viewState.hideProgress()
                }
                viewState.showEmptyState()
            }, {
                viewState.hideProgress()
                handleError(it)
            })
        }
    }

    /** Marks the tag deleted (sync removes it), tells the tag list and the scene editors (SceneTagAddedEvent: they drop it), and closes the screen. */
    fun deleteSceneTag() {
        viewState.showProgress()
        tag.isDeleted = true
        tag.needToUpload = true
        presenterScope.launch {
            lazyRepository.value.fetchResultWith(tag).onResult({
                eventBus.post(ScrollEvent.INSTANCE)
                eventBus.post(SceneTagAddedEvent(tag))
                viewState.hideProgress()
                viewState.showEmptyState()
            }, {
                viewState.hideProgress()
                handleError(it)
            })
        }
    }
}
