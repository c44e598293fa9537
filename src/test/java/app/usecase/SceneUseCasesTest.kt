package app.usecase

import android.app.Application
import android.os.Looper
import app.scenes.editing.RelationTypeListView
import com.qualeren.app.presentation.book.scenes.edit.EditScenePresenter
import com.qualeren.app.screenTestModule
import org.junit.After
import org.junit.Before
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync.SceneSyncManager
import app.sync3.AppearanceFeatureRepository
import app.sync3.BookRepository
import app.sync3.CharacterPictureRepository
import app.sync3.CharacterRepository
import app.sync3.NoteRepository
import app.sync3.NoteTagRepository
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.sync3.RelationFeatureRepository
import app.sync3.SceneDao
import app.sync3.SceneTagRepository
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionRepository2
import app.world2.WorldRepository
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.NoteTagEntity
import com.qualeren.domain.model.Scene
import com.qualeren.domain.model.SceneTag
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SceneUseCasesTest {
    // Moxy holds its views weakly: the test holds the screen's view, or the GC may drop it under load.
    private var view: Any? = null

    @get:Rule
    val box = TempBoxStore()

    private val context = RuntimeEnvironment.getApplication()

    // Writing, moving and listing scenes stay on the device; the server is never asked.
    private val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, _, _ ->
        throw AssertionError("no server call expected")
    } as AuthApi

    private val scenes by lazy {
        val store = box.store
        val personality = PersonalityFeatureRepository(store)
        val characters = CharacterRepository(
            store, AppearanceFeatureRepository(store), personality, PersonalityFeatureTypeRepository(store, personality),
            RelationFeatureRepository(store), CharacterPictureRepository(store), context
        )
        val features = WorldFeatureRepository(store, WorldFeatureSectionRepository(store, WorldFeatureSectionRepository2(store)))
        val notes = NoteRepository(store, NoteTagRepository(store, NoteTagEntity::class.java), context)
        val sceneDao = SceneDao(store)
        val books = BookRepository(store, characters, sceneDao, notes, WorldRepository(store, features))
        SceneSyncManager(SceneTagRepository(store, sceneDao), sceneDao, books,
            AppPreferences(PreferenceFactory(context.getSharedPreferences("scenes", 0))), api)
    }

    @Before
    fun setUp() {
        startKoin { modules(screenTestModule(), module { single { SceneSaveUseCase(scenes) }; single { SaveSceneUseCase(scenes) } }) }
    }

    @After
    fun tearDown() = stopKoin().let {}

    // The scene editor's manual save: stored through the editor's use case, then the editor closes.
    private fun save(scene: Scene) {
        var closed = false
        val editor = EditScenePresenter()
        editor.attachView(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RelationTypeListView::class.java)) { view, method, args ->
            when (method.name) {
                "showEmptyState" -> closed = true
                "hashCode" -> return@newProxyInstance System.identityHashCode(view)
                "equals" -> return@newProxyInstance view === args[0]
            }
            null
        } as RelationTypeListView)
        view = editor.attachedViews.first()
        editor.scene = scene
        editor.hasTagChanges = true
        editor.saveScene(true)
        val end = System.currentTimeMillis() + 30000
        while (!closed && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, closed)
    }

    @Suppress("UNCHECKED_CAST")
    private fun list(bookId: Long, tag: SceneTag?) = runBlocking {
        (GetSceneListUseCase(scenes).fetchResultWith(GetSceneListParams(bookId, 50, tag)).data as List<Scene>).map { it.name }
    }

    // Job 12: scenes written in the editor (one untitled, named after its text's first sentence)
    // list in their order; the last one dragged to the top moves the others down, and the tag
    // filter keeps that order, showing only the tagged scenes.
    @Test
    fun movedSceneLeadsTheListAndTheTagFilterKeepsTheOrder() = runBlocking {
        val book = BookEntity(name = "Draft").also { box.store.boxFor(BookEntity::class.java).put(it) }
        SceneTagUseCase(scenes).fetchResultWith(SceneTag(name = "Conflict", color = 1))
        val conflict = (GetAllScenesUseCase(scenes).fetchResult().data as List<*>).single() as SceneTag
        for ((order, name) in listOf("Arrival", "Storm", "").withIndex()) {
            save(Scene(name = name, text = "Duel at dawn. Swords drawn.", order = order, bookId = book.id, tag = conflict.takeIf { order != 1 }))
        }
        assertEquals(listOf("Arrival", "Storm", "Duel at dawn"), list(book.id, null))

        val duel = scenes.sceneRepository.getAllScenes(book.id, 0, 50, null).last().let { scenes.getScene(it.id)!! }
        UpdateScenePositionUseCase(scenes).fetchResultWith(duel.copy(order = 0))
        assertEquals(listOf("Duel at dawn", "Arrival", "Storm"), list(book.id, null))
        assertEquals(listOf("Duel at dawn", "Arrival"), list(book.id, conflict))
    }
}
