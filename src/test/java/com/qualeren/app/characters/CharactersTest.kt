package com.qualeren.app.characters

import app.library.LibraryStore
import com.qualeren.app.idleUntil
import android.app.Application
import app.book.characters.MainView
import app.book.support.ErrorHandler
import app.core.di.AppDependencies
import app.feature.CharacterBookUseCase
import app.feature.DeleteCharacterAndBook
import app.feature.DeletePersonality
import app.feature.SavePersonalityFeature
import app.feature.UpdatePersonalityFeature
import app.sync.PersonalityGateway
import com.qualeren.domain.model.PersonalityFeature
import com.qualeren.domain.model.PersonalityFeatureType
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity
import app.feature.LinkCharacterToBook
import app.feature.ObserveCharacter
import app.gateway.BookGateway
import app.messages.SystemMessenger
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync3.PersonalityFeatureTypeRepository
import app.usecase.ObserveBookUseCase
import com.qualeren.app.presentation.book.characters.CharactersPresenter
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter
import com.qualeren.app.screenTestModule
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.domain.model.BookCharacter
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import navigation.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 8: through the two presenters, a character is created in a book, listed, renamed, given a personality feature and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CharactersTest {
    // Moxy holds its views weakly: the test holds the screen's view, or the GC may drop it under load.
    private var view: Any? = null

    @get:Rule
    val box = TempBoxStore()

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun aCharacterIsCreatedListedRenamedAndDeleted() {
        val store = box.store
        val context = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("characters", 0)))
        // All of this stays on the device; the server is never asked.
        val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, _, _ ->
            throw AssertionError("no server call expected")
        } as AuthApi
        val fixture = LibraryStore(store, context, preferences, api)
        val (personality, characters, books) = Triple(fixture.personality, fixture.characters, fixture.books)
        val (bookSync, characterSync) = fixture.library to fixture.characterSync
        val appRouter = AppRouter()
        startKoin {
            modules(screenTestModule(appRouter = appRouter), module {
                single { SystemMessenger(AppDependencies()) }
                single { ErrorHandler(context.resources, appRouter, preferences) }
                single { characterSync }
                single<BookGateway> { bookSync }
                single { ObserveBookUseCase(get()) }
                single { ObserveCharacter(get()) }
                single { CharacterBookUseCase(get(), get()) }
                single { LinkCharacterToBook(get(), get()) }
                single { DeleteCharacterAndBook(get(), get()) }
                single { PersonalityGateway(PersonalityFeatureTypeRepository(store, personality), personality, characters, books, preferences, api) }
                single { SavePersonalityFeature(get(), get()) }
                single { UpdatePersonalityFeature(get(), get()) }
                single { DeletePersonality(get(), get()) }
            })
        }
        val book = store.boxFor(BookEntity::class.java).put(BookEntity(name = "The Storm"))
        val shown = mutableListOf<Any?>()
        val list = CharactersPresenter().apply { bookId = book }
        list.attachView(object : MainView {
            override fun showAdSchemeDialog() {}
            override fun showItems(i: Int, list: List<BookCharacter>) { shown.add(list.map { it.name }) }
            override fun vibrate() {}
            override fun setEnabled(z: Boolean) {}
            override fun showProgress() {}
            override fun showMessage(message: String) { shown.add(message) }
        })
        view = list.attachedViews.first()

        // A new character is named and saved into the book; the list shows the book and it.
        val editor = EditCharacterPresenter().apply { bookId = book; bookName = "The Storm" }
        editor.startObserving()
        editor.character.name = "Anna"
        runBlocking { editor.save() }
        runBlocking { list.loadCharacters() }
        assertEquals(listOf("The Storm", listOf("Anna")), shown.takeLast(2))

        editor.character.name = "Anna K."
        runBlocking { editor.save() }
        runBlocking { list.loadCharacters() }
        assertEquals(listOf("Anna K."), shown.last())

        // A personality feature is added to her; emptied, it is deleted.
        fun personality() = editor.character.personality.filter { !it.isDeleted }.map { it.text }
        val courage = store.boxFor(PersonalityFeatureTypeEntity::class.java).put(PersonalityFeatureTypeEntity(name = "Courage", type = 0))
        editor.savePersonality(PersonalityFeature(text = "brave", type = PersonalityFeatureType(id = courage), characterId = editor.character.id))
        idleUntil { personality() == listOf("brave") }
        assertEquals(listOf("brave"), personality())
        editor.savePersonality(editor.character.personality.single().apply { text = "" })
        idleUntil { personality().isEmpty() }
        assertEquals(emptyList<String>(), personality())

        // Deleting closes the editor and leaves the book's list empty.
        editor.deleteCharacter()
        idleUntil { characters.box.all.single().isDeleted() }
        runBlocking { list.loadCharacters() }
        assertEquals(emptyList<String>(), shown.last())
    }
}
