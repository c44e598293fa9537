package com.qualeren.app.presentation.book.characters

import analytics.metrica.AnalyticsEvent
import app.book.characters.MainView
import app.event.ScrollEvent
import app.event.ShareEvent
import app.event.TimeEvent
import app.dispatch3.ViewAction
import app.runtime.relationSchemeArgs
import app.feature.DeleteCharacterAndBook
import app.sync.CharacterSyncManager
import app.usecase.ObserveBookUseCase
import app.usecase2.IsAdExpired
import app.usecase2.SaveAdTimestamp
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.BookCharacter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import navigation.AppRouter
import org.koin.core.component.inject
import kotlin.reflect.KClass

/**
 * The characters of one book: lists them in their order, opens the editor, moves and deletes them,
 * and opens the relation scheme (behind an ad once the last one has expired).
 */
@InjectViewState
class CharactersPresenter : BasePresenter<MainView>() {

    /** Set by the screen before [loadCharacters]; read as a field by CharactersCoroutine. */
    @JvmField
    var bookId: Long = 0L

    val router: AppRouter by inject()
    private val characterGateway: CharacterSyncManager by inject()
    private val observeBook: ObserveBookUseCase by inject()
    private val deleteCharacterAndBook: DeleteCharacterAndBook by inject()
    private val isAdExpired: IsAdExpired by inject()
    private val saveAdTimestamp: SaveAdTimestamp by inject()

    /**
     * When the scheme's ad was asked for (CharactersActionFunction); the ad's TimeEvent carries
     * the same time.
     */
    var deletingCharacterId = 0L

    /** The list as last shown, in the order of the screen's positions. */
    private var characters: List<BookCharacter> = emptyList()

    suspend fun loadCharacters() {
        viewState.showProgress()
        observeBook.flowFor(bookId).first()?.let { viewState.showMessage(it.name) }
        characters = characterGateway.getBookCharacters(bookId).filter { !it.isDeleted }.sortedBy { it.order }
        viewState.showItems(0, characters)
        viewState.setEnabled(false)
    }

    fun clickOnCharacter(character: BookCharacter) = openEditor(character.id)

    fun clickOnAdd() = openEditor(null)

    private fun openEditor(characterId: Long?) {
        presenterScope.launch {
            val book = observeBook.flowFor(bookId).first() ?: return@launch
            // showBook, as the first commit's characters click listener opens it: MainViewState
            // forwards showBook, not showBookDetails.
            viewState.showBook(
                screen(EDIT_CHARACTER, "BOOK_ID" to book.id, "BOOK_UUID" to book.uuid, "BOOK_NAME" to book.name, "CHARACTER_ID" to characterId)
            )
        }
    }

    /** The character at [from] takes the order of the one at [to]; those between shift by one. */
    fun onCharacterMoved(from: Int, to: Int) {
        val moved = characters.getOrNull(from) ?: return
        val target = characters.getOrNull(to) ?: return
        analytics.logEvent(AnalyticsEvent.CHARACTERS_UPDATE_CHARACTER)
        viewState.vibrate()
        presenterScope.launch {
            val repository = characterGateway.characterRepository
            val stored = repository.getById(moved.id) ?: return@launch
            val placed = repository.getById(moved.id)!!.apply { order = target.order }
            repository.moveCharacter(stored, placed)
            eventBus.post(ShareEvent.INSTANCE)
            loadCharacters()
        }
    }

    suspend fun deleteCharacter(character: BookCharacter) {
        // The ScrollEvent posted reloads the list (onEvent).
        deleteCharacterAndBook.fetchResultWith(character.id).onResult({
            eventBus.post(ScrollEvent.INSTANCE)
            eventBus.post(ShareEvent.INSTANCE)
        }, { handleError(it) })
    }

    fun clickOnScheme() {
        analytics.logEvent(AnalyticsEvent.CHARACTERS_ON_SCHEME_OPEN_CLICK)
        presenterScope.launch {
            if (isAdExpired.fetchResult().data == true) viewState.showAdSchemeDialog() else openSchemeWithoutAd()
        }
    }

    override fun subscribedEvents(): List<KClass<*>> = listOf(TimeEvent::class, ScrollEvent::class)

    override fun onEvent(event: ViewAction) {
        // The editor posts ScrollEvent once a character is saved: the list is loaded again.
        if (event is ScrollEvent) presenterScope.launch { loadCharacters() }
        if (event is TimeEvent && event.time == deletingCharacterId) {
            viewState.setEnabled(false)
            showSchemeAd()
        }
    }

    /** The ad has been watched: its time is stored, and the scheme opens without one for a while. */
    fun showSchemeAd() {
        presenterScope.launch {
            saveAdTimestamp.fetchResult()
            openSchemeWithoutAd()
        }
    }

    fun openSchemeWithoutAd() {
        viewState.showBook(relationSchemeArgs(bookId))
    }

    private companion object {
        const val EDIT_CHARACTER = "com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment"

        fun screen(fragment: String, vararg args: Pair<String, Any?>) = FragmentScreen(fragment) { factory ->
            factory.instantiate(CharactersPresenter::class.java.classLoader!!, fragment).apply { arguments = androidx.core.os.bundleOf(*args) }
        }
    }
}
