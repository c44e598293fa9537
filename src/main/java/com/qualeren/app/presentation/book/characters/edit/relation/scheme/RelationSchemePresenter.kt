package com.qualeren.app.presentation.book.characters.edit.relation.scheme

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import moxy.InjectViewState
import app.presentation.relationscheme.RelationSchemeView
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.callback.ClickHandler
import app.sync.CharacterSyncManager
import app.sync.RelationFeatureTypeSync
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import navigation.createRecordFor
import app.usecase.ObserveBookUseCase
import app.usecase.SaveSchemeUseCase
import files.bitmapToShareUri
import files.shareImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.component.get

@InjectViewState
class RelationSchemePresenter : BaseBookPresenter<RelationSchemeView>() {

    /**
     * Null until assigned from outside; nothing in this class sets it.
     */
    var schemeName: String? = null

    var characterId = 0L
    var bookUuid = ""
    /** The scheme's picture, as the page last sent it. */
    var schemeImage: Bitmap? = null

    /** Saves the scheme's layout on the server. */
    val saveSchemeUseCase: SaveSchemeUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SaveSchemeUseCase>() }

    /** The relation types, to name the scheme's legend. */
    val relationTypes: Lazy<RelationFeatureTypeSync> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RelationFeatureTypeSync>() }

    init {
        // Tracked once per presenter instance, at construction, not on each view attach.
        analytics.logEvent(
            AnalyticsEvent.RELATION_SCHEME_VIEW
        )
    }

    /** Shows the book's title and opens its relation scheme. */
    suspend fun attachCharacterAndBookId(characterId: Long, bookId: Long) {
        this.characterId = characterId
        val book = get<ObserveBookUseCase>().flowFor(bookId).first() ?: return
        this.book = book
        bookUuid = book.uuid
        showTitle()
        ClickHandler(19, this, book).invoke(book.name)
    }

    fun backClicked() = viewState.showEmptyState()

    /** Shares the scheme's picture, once the page has sent one. */
    fun shareClicked() {
        val image = schemeImage ?: return
        val context = get<Context>()
        context.bitmapToShareUri(image, schemeName ?: "")?.let { context.shareImage(it) }
    }

    /** Keeps the picture of the scheme the page sends (base64, possibly with a data: prefix). */
    suspend fun onImageSourceReceived(base64: String?) {
        if (base64 == null) return
        val bytes = Base64.decode(base64.substringAfter(","), Base64.DEFAULT)
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
        withContext(Dispatchers.Main) { schemeImage = image }
    }

    /** Opens the character the scheme's page was clicked on (by its uuid). */
    suspend fun openCharacter(uuid: String) {
        val character = get<CharacterSyncManager>().getCharacterByUuid(uuid) ?: return
        viewState.showBook(
            EditCharacterFragment::class.createRecordFor(
                "BOOK_ID" to character.bookId,
                "BOOK_UUID" to character.bookUuid,
                "BOOK_NAME" to character.bookName,
                "CHARACTER_ID" to character.id
            )
        )
    }
}
