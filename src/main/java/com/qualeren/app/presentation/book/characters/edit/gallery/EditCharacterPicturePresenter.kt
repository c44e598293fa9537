/*
 * Backs the dialog over a character's pictures, letting the user edit the selected picture's
 * description or delete it. Loading starts at construction and again on each FilterEvent or
 * refresh; every load rereads the subscription flag and hands the presenter to
 * loadCharacterPictures in presenterScope. The selected picture is looked up by selectedPictureId
 * in pictures, so edits and deletes do nothing when no picture matches. After a delete,
 * onPictureDeleted moves the selection to the given neighbour or closes the screen.
 */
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
import app.prefs.AppPreferences
import org.koin.core.component.inject
import app.coroutine2.UpdateCharacterPicture
import moxy.presenterScope
import pictureedit.deletePictureViaLazy
import pictureedit.handlePictureError

@InjectViewState
class EditCharacterPicturePresenter : BasePresenter<PictureDialogView>() {

    var loaded = false
    var id: Long = 0L

    // Dependencies are resolved lazily on first access
    val characterRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditCharacterPictureDependencyProvider(this, 0))
    val characterPictureRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditCharacterPictureDependencyProvider(this, 1))
    val fileManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditCharacterPictureDependencyProvider(this, 2))
    val resourceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditCharacterPictureDependencyProvider(this, 3))
    val settingsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditCharacterPictureDependencyProvider(this, 4))

    @JvmField
    val pictures = ArrayList<CharacterPicture>()
    @JvmField
    var selectedPictureId: Long = 0L

    /** Describing and deleting pictures need a subscription; read again on every load. */
    @JvmField
    var hasSubscription = false
    private val preferences: AppPreferences by inject()
    var characterName = ""
    var bookTitle = ""
    var query = ""
    var filter = ""

    /**
     * Runs after every property initializer above, so preferences and pictures exist when
     * loadPictures is called; moving this block above them would break that.
     */
    init {
        analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_PICTURE_VIEW)
        loadPictures()
    }

    override fun onEvent(event: ViewAction) {
        if (event is FilterEvent) {
            loadPictures()
        }
    }

    override fun subscribedEvents(): List<KClass<*>> {
        return listOf(FilterEvent::class)
    }

    fun loadPictures() {
        // Only a stored true counts; false or null both leave hasSubscription false.
        hasSubscription = preferences.isSubscribed.get() == true
        presenterScope.launch { loadCharacterPictures(this@EditCharacterPicturePresenter) }
    }

    fun refresh() = loadPictures()

    /** Closes the screen (after an error was reported). */
    fun finish() = viewState.showEmptyState()

    /**
     * Null when no picture in the list has selectedPictureId, so callers return without logging or
     * saving.
     */
    private fun selected() = pictures.firstOrNull { it.id == selectedPictureId }

    fun setDescription(text: String) {
        val picture = selected() ?: return
        analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_PICTURE_DESCRIPTION_CLICK)
        // Changed on the list's own object before the update, so the list passed to
        // showPictureList already holds the new text.
        picture.description = text
        presenterScope.launch {
            (characterPictureRepository as UpdateCharacterPicture).fetchResultWith(picture).onResult({
                viewState.showPictureList(selectedPictureId, pictures, characterName, bookTitle)
            }, { handlePictureError(it) })
        }
    }

    /** Deletes the selected picture (deletePictureViaLazy), then [onPictureDeleted] shows what is left. */
    fun deleteCurrentPicture() {
        selected() ?: return
        analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_PICTURE_DELETE_CLICK)
        presenterScope.launch { deletePictureViaLazy() }
    }

    /** [next] (the deleted picture's neighbour) is selected; with none left the screen closes. */
    fun onPictureDeleted(next: CharacterPicture?) {
        if (next == null) {
            viewState.showEmptyState()
        } else {
            // Set before showPictureList so the view marks the neighbour.
            selectedPictureId = next.id
            viewState.showPictureList(selectedPictureId, pictures, characterName, bookTitle)
        }
    }
}
