package com.qualeren.app.presentation.book.characters.edit.gallery

import analytics.metrica.AnalyticsEvent
import app.gallery.AddCharacterPictureDependencyProvider
import pictureedit.PictureView
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.CharacterPicture
import moxy.InjectViewState
import app.coroutine2.AddCharacterPicture
import app.event.ScrollEvent

/**
 * Presenter for adding a character picture; it keeps the picture and logs the screen view.
 */
@InjectViewState
class AddCharacterPicturePresenter : BasePresenter<PictureView>() {

    /**
     * Assigned by the screen from its arguments before anything else runs.
     */
    lateinit var characterPicture: CharacterPicture

    // Resolved lazily on first access
    val characterPictureRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AddCharacterPictureDependencyProvider(this, 0))

    init {
        analytics.logEvent(AnalyticsEvent.ADD_CHARACTER_PICTURE_VIEW)
    }

    /** Stores the picture (with the description typed) and closes the screen. */
    suspend fun addPicture() {
        val picture = characterPicture
        viewState.showProgress()
        (characterPictureRepository as AddCharacterPicture).fetchResultWith(picture).onResult({
            eventBus.post(ScrollEvent.INSTANCE)
            viewState.showEmptyState()
        }, { viewState.hideProgress(); handleError(it) })
    }
}
