package app.coroutine2

import android.app.Application
import app.core.di.AppDependencies
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync.CharacterPictureSyncer
import app.sync3.AppearanceFeatureRepository
import app.sync3.CharacterPictureRepository
import app.sync3.CharacterRepository
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.sync3.RelationFeatureRepository
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.domain.model.CharacterPicture
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.MediaType
import com.qualeren.domain.model.enums.PictureAppearance
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** Job 9: a character's picture is added, described and deleted; the gallery's appearance is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CharacterPicturesTest {
    @get:Rule
    val box = TempBoxStore()

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aPictureIsAddedDescribedAndDeleted() = runBlocking {
        val store = box.store
        val context = RuntimeEnvironment.getApplication()
        val pictures = CharacterPictureRepository(store)
        val personality = PersonalityFeatureRepository(store)
        val characters = CharacterRepository(
            store, AppearanceFeatureRepository(store), personality,
            PersonalityFeatureTypeRepository(store, personality), RelationFeatureRepository(store), pictures, context
        )
        val gateway = CharacterPictureSyncer(
            pictures, characters, AppPreferences(PreferenceFactory(context.getSharedPreferences("pictures", 0))), context,
            Retrofit.Builder().baseUrl("http://localhost/").build().create(AuthApi::class.java), AppDependencies()
        )
        val anna = CharacterEntity(name = "Anna").also { store.boxFor(CharacterEntity::class.java).put(it) }
        val all = GetAllPictures(gateway)

        AddCharacterPicture(gateway).process(CharacterPicture(characterUuid = anna.uuid, imageRemote = RemoteFile(MediaType.IMAGE, "/tmp/anna.png")))
        val added = (all.fetch() as List<CharacterPicture>).single()
        assertEquals(anna.id, added.characterId)
        added.description = "at the ball"
        UpdateCharacterPicture(gateway).process(added)
        assertEquals("at the ball", (all.fetch() as List<CharacterPicture>).single().description)
        DeleteCharacterPicture(gateway).process(added)
        assertTrue((all.fetch() as List<CharacterPicture>).isEmpty())

        SetPictureAppearance(gateway).process(PictureAppearance.LARGE)
        assertEquals(PictureAppearance.LARGE, GetPictureAppearance(gateway).fetch())
    }
}
