package com.qualeren.app.presentation.book.scenes.tags

import analytics.metrica.AnalyticsEvent
import android.graphics.Color
import app.coroutines.MainView
import app.usecase.DeleteSceneUseCase
import app.usecase.SaveSceneTagUseCase
import app.usecase.SceneTagUseCase
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.SceneTag
import moxy.InjectViewState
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
}
