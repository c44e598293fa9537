package com.qualeren.app.presentation.book.characters.edit.gallery

import app.dispatch3.ViewAction
import analytics.metrica.AnalyticsEvent
import app.event.FilterEvent
import app.gallery.EditCharacterPictureDependencyProvider
import pictureedit.PictureDialogView
import app.gallery.loadCharacterPictures
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.CharacterPicture
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class EditCharacterPicturePresenter : BasePresenter<PictureDialogView>() {

    /**
     * Starts false; nothing in this class changes it.
     */
    var loaded = false
    var id: Long = 0L

    // Dependencies are resolved lazily on first access
    val characterRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditCharacterPictureDependencyProvider(this, 0))
    val characterPictureRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditCharacterPictureDependencyProvider(this, 1))
    val fileManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditCharacterPictureDependencyProvider(this, 2))
    val resourceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditCharacterPictureDependencyProvider(this, 3))
    val settingsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditCharacterPictureDependencyProvider(this, 4))

    val pictures = ArrayList<CharacterPicture>()
    var query = ""
    var filter = ""

    init {
        analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_PICTURE_VIEW)
        // Loading starts in init, so pictures are requested as soon as the presenter is built,
        // before any view attaches.
        loadPictures()
    }

    override fun onEvent(event: ViewAction) {
        if (event is FilterEvent) {
            // Each FilterEvent launches a new load without cancelling earlier ones, so several
            // loads can run at once.
            loadPictures()
        }
    }

    override fun subscribedEvents(): List<KClass<*>> {
        // Only FilterEvent is subscribed, which matches the single type onEvent handles.
        return listOf(FilterEvent::class)
    }

    fun loadPictures() {
        presenterScope.launch { loadCharacterPictures(this@EditCharacterPicturePresenter) }
    }
}
