package com.qualeren.app.characters

import com.qualeren.app.idleUntil
import android.app.Application
import app.book.support.ErrorHandler
import app.core.di.AppDependencies
import app.coroutine2.AddCharacterPicture
import app.coroutine2.DeleteCharacterPicture
import app.coroutine2.GetAllPictures
import app.coroutine2.UpdateCharacterPicture
import app.messages.SystemMessenger
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync.CharacterPictureSyncer
import app.sync3.AppearanceFeatureRepository
import app.sync3.CharacterPictureRepository
import app.sync3.CharacterRepository
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.sync3.RelationFeatureRepository
import com.qualeren.app.presentation.book.characters.edit.gallery.AddCharacterPicturePresenter
import com.qualeren.app.presentation.book.characters.edit.gallery.EditCharacterPicturePresenter
import com.qualeren.app.screenTestModule
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.domain.model.CharacterPicture
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.MediaType
import kotlinx.coroutines.launch
import moxy.presenterScope
import navigation.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** Job 9: through the picture presenters, a character's picture is added with its description, redescribed and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CharacterPicturesTest {
    @get:Rule
    val box = TempBoxStore()

    @After
    fun tearDown() = stopKoin().let {}

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aPictureIsAddedDescribedAndDeleted() {
        val store = box.store
        val context = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("pictures", 0)))
        val pictures = CharacterPictureRepository(store)
        val personality = PersonalityFeatureRepository(store)
        val characters = CharacterRepository(
            store, AppearanceFeatureRepository(store), personality,
            PersonalityFeatureTypeRepository(store, personality), RelationFeatureRepository(store), pictures, context
        )
        val gateway = CharacterPictureSyncer(
            pictures, characters, preferences, context,
            Retrofit.Builder().baseUrl("http://localhost/").build().create(AuthApi::class.java), AppDependencies()
        )
        startKoin {
            modules(screenTestModule(), module {
                single { SystemMessenger(AppDependencies()) }
                single { ErrorHandler(context.resources, AppRouter(), preferences) }
                single { AddCharacterPicture(gateway) }
                single { GetAllPictures(gateway) }
                single { UpdateCharacterPicture(gateway) }
                single { DeleteCharacterPicture(gateway) }
            })
        }
        val anna = CharacterEntity(name = "Anna").also { store.boxFor(CharacterEntity::class.java).put(it) }
        fun stored() = pictures.box.all.filter { !it.isDeleted }

        val adding = AddCharacterPicturePresenter()
        adding.characterPicture = CharacterPicture(characterUuid = anna.uuid, imageRemote = RemoteFile(MediaType.IMAGE, "/tmp/anna.png"))
        adding.characterPicture!!.description = "at the ball"
        adding.presenterScope.launch { adding.addPicture() }
        idleUntil { stored().isNotEmpty() }
        assertEquals("at the ball", stored().single().description)

        // The gallery opens on the picture as its screen hands it over, and reloads it from the store.
        val gallery = EditCharacterPicturePresenter()
        val added = stored().single()
        gallery.pictures.add(CharacterPicture(id = added.id, characterId = anna.id))
        gallery.selectedPictureId = added.id
        gallery.refresh()
        idleUntil { gallery.pictures.single().description == "at the ball" }
        gallery.setDescription("in the garden")
        idleUntil { stored().single().description == "in the garden" }
        assertEquals("in the garden", stored().single().description)

        gallery.deleteCurrentPicture()
        idleUntil { gallery.pictures.isEmpty() }
        assertTrue(stored().isEmpty())
    }
}
