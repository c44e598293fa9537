package com.qualeren.app.presentation.book.characters.edit

import analytics.metrica.AnalyticsEvent
import app.character.view.CharacterView
import app.character.view.LoadingStateAction
import app.character.view.appearanceFeatureSaveOrDeleteLambda
import app.character.view.personalityFeatureSaveLambda
import app.character.view.personalityFeatureSaveOrDeleteLambda
import app.dispatch3.ViewAction
import app.event.CharacterSelectedEvent
import app.event.RefreshEvent
import app.event.ResetEvent
import app.event.ExitEvent
import app.event.ScrollEvent
import app.event.TimeEvent
import app.runtime.relationSchemeArgs
import app.coroutine2.GetPictureAppearance
import app.coroutine2.SetPictureAppearance
import app.usecase2.IsAdExpired
import app.usecase2.SaveAdTimestamp
import app.feature.AppearanceSaveUseCase
import app.feature.AppearanceUpdateUseCase
import app.feature.BookCharacterHolder
import app.feature.CharacterBookUseCase
import app.feature.CharacterUpdatedEvent
import app.feature.DeleteAppearanceFeature
import app.feature.DeleteCharacterAndBook
import app.feature.DeletePersonality
import app.feature.HasBookGroup
import app.feature.LinkCharacterToBook
import app.feature.ObserveCharacter
import app.feature.SavePersonalityFeature
import app.feature.UpdatePersonalityFeature
import com.qualeren.app.R
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.AppearanceFeature
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.PersonalityFeature
import com.qualeren.domain.model.enums.PictureAppearance
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import navigation.AppRouter
import repository.BookRepository
import org.koin.core.component.inject
import kotlin.reflect.KClass

/**
 * One character of a book: a new one (no [characterId]) is created on its first save, a stored
 * one is shown as it changes; its name, appearance and personality features are saved, and it can
 * be deleted.
 */
@InjectViewState
class EditCharacterPresenter : BasePresenter<CharacterView>() {

    // Set by the screen from its arguments before startObserving.
    var bookId: Long = 0L
    var bookUuid: String = ""
    var bookName: String = ""
    /** Null until the character is stored. */
    var characterId: Long? = null

    var character: BookCharacter = BookCharacter()
    var book: Book? = null
    /** True while a save runs; the screen clears it on resume. Once shown, whether she is shared with her book's group (the sharing tap reads it). */
    var isSaving = false
    /** Whether her book is in a group: the screen then offers sharing her with the group's books. */
    var isAvatarLoading = false
    /** Set when the biography was typed on its page; it is saved with the character. */
    var loadedState = false
    /** How the gallery page lays out the pictures. */
    var pictureAppearance = PictureAppearance.DEFAULT
    // When the screen last asked for an ad-unlocked action (the relation diagram, an avatar).
    var relationshipDiagramRequestTime = 0L
    var characterImageRequestTime = 0L

    val router: AppRouter by inject()
    val observeCharacter: ObserveCharacter by inject()
    val characterBookUseCase: CharacterBookUseCase by inject()
    val linkCharacterToBookUseCase: LinkCharacterToBook by inject()
    val deleteCharacterAndBook: DeleteCharacterAndBook by inject()
    val appearanceUpdateUseCase: AppearanceUpdateUseCase by inject()
    val appearanceSaveUseCase: AppearanceSaveUseCase by inject()
    val deleteAppearanceFeature: DeleteAppearanceFeature by inject()
    val savePersonalityFeature: SavePersonalityFeature by inject()
    val updatePersonalityFeature: UpdatePersonalityFeature by inject()
    val deletePersonality: DeletePersonality by inject()
    private val isAdExpired: IsAdExpired by inject()
    private val saveAdTimestamp: SaveAdTimestamp by inject()
    private val isSubscribed: BookRepository by inject()
    private val getPictureAppearance: GetPictureAppearance by inject()
    private val setPictureAppearance: SetPictureAppearance by inject()
    private val hasBookGroup: HasBookGroup by inject()
    /** Set when the scheme is opened without an ad (LoadingStateAction kind 1). */
    @JvmField var relationSchemeOpened = false

    private var observing: Job? = null

    /** A stored character is shown and followed; a new one is shown empty and asks for its name. */
    fun startObserving() {
        val id = characterId
        if (id == null) {
            character = BookCharacter(bookId = bookId, bookUuid = bookUuid, bookName = bookName)
            showCharacter()
            viewState.forceNameInput()
            return
        }
        observing?.cancel()
        observing = presenterScope.launch {
            // The gallery page's layout as last picked (setPicturesAppearance stores it).
            (getPictureAppearance.fetchResult().data as PictureAppearance?)?.let { pictureAppearance = it; viewState.showPictureAppearance(it) }
            observeCharacter.flowFor(id).collect { stored ->
                if (stored != null) {
                    character = stored
                    showCharacterInGroup()
                }
            }
        }
    }

    /** As the first commit's loadRelatedCharacters: in a group, the sharing switch shows whether she is shared. */
    private fun showCharacter() {
        if (isAvatarLoading) isSaving = character.isGroupShared
        viewState.showCharacter(character, isAvatarLoading, isSaving, character.relations, pictureAppearance)
    }

    /** Shows her, and again once her book's group is read (HasBookGroup) when it is in one. */
    private suspend fun showCharacterInGroup() {
        showCharacter()
        isAvatarLoading = hasBookGroup.fetchResultWith(character).data == true
        if (isAvatarLoading) showCharacter()
    }

    /** Shows the character as stored now (after a feature was saved). */
    fun loadCharacter() {
        val id = characterId ?: return
        presenterScope.launch {
            observeCharacter.flowFor(id).first()?.let { character = it }
            showCharacterInGroup()
        }
    }

    /** Saves in the background; with [exit] the screen closes afterwards. */
    fun saveCharacter(exit: Boolean = false) {
        presenterScope.launch {
            save()
            if (exit) viewState.showEmptyState()
        }
    }

    /**
     * A new character is added to the book, a stored one is saved (and its books synced). The saved
     * copy replaces [character], and the lists that show characters are told.
     */
    suspend fun save() {
        isSaving = true
        val isNew = character.id <= 0
        val result = if (isNew) {
            character.bookId = bookId
            character.bookUuid = bookUuid
            characterBookUseCase.fetchResultWith(character)
        } else {
            linkCharacterToBookUseCase.fetchResultWith(character)
        }
        isSaving = false
        result.onResult({ value ->
            val saved = when (value) {
                is CharacterUpdatedEvent -> value.character
                is BookCharacterHolder -> value.character
                else -> null
            }
            if (saved != null) {
                character = saved
                characterId = saved.id
                eventBus.post(CharacterSelectedEvent(saved))
                eventBus.post(ScrollEvent.INSTANCE)
                if (isNew) startObserving() else showCharacter()
            }
        }, { handleError(it) })
    }

    /** Names the character (the new-character dialog) and saves it. */
    fun setCharacterName(name: String) {
        character.name = name
        saveCharacter()
    }

    /** Saves whether the character is shared with the group's other books. */
    fun saveDistributeStatus() {
        analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_UPDATE_DISTRIBUTE_STATUS)
        saveCharacter()
    }

    /** Closes any sheet left open before the delete dialog shows. */
    suspend fun onDeleteCharacterClick() = viewState.dismissDialog()

    /** Offers the gallery's layouts, the current one marked. */
    suspend fun loadCharacterAppearanceImage() = viewState.showAppearance(pictureAppearance)

    suspend fun setPicturesAppearance(appearance: PictureAppearance) {
        pictureAppearance = appearance
        setPictureAppearance.fetchResultWith(appearance)
        viewState.showPictureAppearance(appearance)
    }

    fun saveAppearanceFeature(feature: AppearanceFeature) {
        analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_APPEARANCE_FEATURE_EDIT)
        presenterScope.launch { appearanceFeatureSaveOrDeleteLambda(feature, this@EditCharacterPresenter) }
    }

    /** A new feature is stored; an edited one is updated, or deleted when its text is blank. */
    fun savePersonality(feature: PersonalityFeature) {
        analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_PERSONALITY_FEATURE_EDIT)
        presenterScope.launch {
            if (feature.id <= 0) personalityFeatureSaveLambda(this@EditCharacterPresenter, feature)
            else personalityFeatureSaveOrDeleteLambda(feature, this@EditCharacterPresenter)
        }
    }

    /** Shows the character with its personality as stored now. */
    fun loadPersonality() = loadCharacter()

    /**
     * The relations page's scheme button (CharacterEditInvoker 0): the book's relation scheme, behind
     * an ad once the last one has expired (the ad dialog's watch posts the request, CharacterEditInvoker 4).
     */
    suspend fun loadScheme() = reactTo(1, isAdExpired.fetchResult().data == true)

    /**
     * A new avatar (the avatar's "gallery" action, CharacterFeatureLoadLambda): with a subscription
     * the picker opens, without one the ad dialog (LoadingStateAction kind 2), whose watch posts
     * the request (CharacterEditInvoker 13); the watched ad opens the picker.
     */
    suspend fun pickAvatar() = reactTo(2, isSubscribed.fetchResult().data == true)

    /** The gallery page's add (CharacterFeatureLoadLambda 4): a subscriber's asks for the storage permission, anyone else's offers the subscription (LoadingStateAction kind 0). */
    suspend fun addPicture() = reactTo(0, isSubscribed.fetchResult().data == true)

    @Suppress("UNCHECKED_CAST")
    private suspend fun reactTo(kind: Int, flag: Boolean) =
        (LoadingStateAction(this, null, kind) as suspend (Boolean) -> Unit)(flag)

    private fun openScheme() = viewState.showBook(relationSchemeArgs(bookId))

    override fun subscribedEvents(): List<KClass<*>> = listOf(TimeEvent::class, ResetEvent::class, RefreshEvent::class)

    /**
     * The scheme's ad was watched: its time is stored, and the scheme opens; the avatar's opens the
     * picker. An ad that timed out (ResetEvent) or was not watched (RefreshEvent) ends the loading.
     */
    override fun onEvent(event: ViewAction) {
        if (event is ResetEvent || event is RefreshEvent) viewState.setLoading(false)
        if (event is TimeEvent && event.time == characterImageRequestTime) {
            viewState.setLoading(false)
            viewState.onShowImagePicker()
        }
        if (event is TimeEvent && event.time == relationshipDiagramRequestTime) {
            viewState.setLoading(false)
            presenterScope.launch {
                saveAdTimestamp.fetchResult()
                openScheme()
            }
        }
    }

    /** Marks the character deleted and closes the screen; on failure the screen stays with a message. */
    fun deleteCharacter() {
        analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_DELETE_CLICK)
        observing?.cancel()
        presenterScope.launch {
            deleteCharacterAndBook.fetchResultWith(character.id).onResult({
                eventBus.post(ScrollEvent.INSTANCE)
                eventBus.post(ExitEvent())
                // Back to the book's screen: the editor is a screen of the book's flow (routerExit).
                viewState.showEmptyState()
            }, { messenger.showMessageRes(R.string.msg_cant_delete) })
        }
    }
}
