package com.qualeren.app.scenes

import com.qualeren.data.storage.assumeObjectBoxLoads
import org.junit.BeforeClass
import app.book.scene.DeleteScene
import app.book.scene.OnSwapIntent
import app.book.scene.OpenSceneIntent
import app.book.scene.SaveOrderIntent
import app.book.scene.ScenesStoreFactory
import app.book.scene.ScenesStoreWrapper
import app.book.scene.State
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.SceneTagEntity
import app.usecase.SceneSaveUseCase
import com.qualeren.domain.model.Scene
import config.StoreConfig
import io.objectbox.BoxStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import store.NewSceneAction

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ScenesStoreTest {
    companion object {
        /** App.onCreate opens the store: skipped where ObjectBox's native library can't load. */
        @BeforeClass @JvmStatic fun objectBoxLoads() = assumeObjectBoxLoads()
    }


    @After
    fun tearDown() = stopKoin().let {}

    // Job 12's scenes list store, on the app's Koin and ObjectBox: the first page holds 25 scenes in
    // order, the next page appends the rest, a drag stored moves the scene in the box (after a delete too), and a tag
    // filter leaves only the tagged scenes.
    @Test
    fun pagesMovesAndFiltersTheBooksScenes() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val boxStore = GlobalContext.get().get<BoxStore>()
        val tag = SceneTagEntity(name = "Twist").also { boxStore.boxFor(SceneTagEntity::class.java).put(it) }
        val scenes = boxStore.boxFor(SceneEntity::class.java)
        (0 until 30).forEach { i ->
            scenes.put(SceneEntity(name = "Scene $i", order = i).apply {
                book.targetId = 7L
                if (i % 10 == 0) this.tag.targetId = tag.id
            })
        }
        val store = ScenesStoreWrapper(ScenesStoreFactory(StoreConfig(10), 7L))
        val state = { store.getState() as State }

        idleUntil { state().scenes.size == 25 && !state().isLoading && state().lastSceneOrder == 29 }
        assertEquals((0 until 25).map { "Scene $it" }, state().scenes.map { it.name })
        assertEquals(29, state().lastSceneOrder)

        store.dispatch(OpenSceneIntent.INSTANCE)
        idleUntil { state().scenes.size == 30 }
        assertEquals("Scene 29", state().scenes.last().name)

        store.dispatch(OnSwapIntent(0, 2))
        store.dispatch(SaveOrderIntent.INSTANCE)
        idleUntil { state().dragSceneJob == null && !state().isLoading && scenes.all.single { it.name == "Scene 0" }.order == 2 }
        assertEquals(listOf("Scene 1", "Scene 2", "Scene 0"), state().scenes.take(3).map { it.name })
        assertEquals(2, scenes.all.single { it.name == "Scene 0" }.order)

        // After the first scene is deleted, a drag of the new first one down a row stores it there.
        store.dispatch(DeleteScene(state().scenes[0]))
        idleUntil { state().scenes.size == 29 }
        store.dispatch(OnSwapIntent(0, 1))
        store.dispatch(SaveOrderIntent.INSTANCE)
        val stored = { scenes.all.filter { !it.isDeleted }.sortedBy { it.order }.take(2).map { it.name } }
        idleUntil { state().dragSceneJob == null && !state().isLoading && stored() == listOf("Scene 0", "Scene 2") }
        assertEquals(listOf("Scene 0", "Scene 2"), stored())

        store.dispatch(NewSceneAction(tag.id))
        idleUntil { state().scenes.size == 3 }
        assertEquals(listOf("Scene 10", "Scene 20", "Scene 0").sorted(), state().scenes.map { it.name }.sorted())
        assertFalse(state().isLoading)

        // In the filtered list the first scene dragged below the second is stored below it (the untagged
        // scenes between them hold orders too).
        val shown = state().scenes.map { it.name }
        store.dispatch(OnSwapIntent(0, 1))
        store.dispatch(SaveOrderIntent.INSTANCE)
        val tagged = { scenes.all.filter { !it.isDeleted && it.tag.targetId == tag.id }.sortedBy { it.order }.map { it.name } }
        idleUntil { state().dragSceneJob == null }
        assertEquals(listOf(shown[1], shown[0], shown[2]), tagged())
        // A second drag there, the last scene up a row, is stored between the other two.
        idleUntil { !state().isLoading }
        store.dispatch(OnSwapIntent(2, 1))
        store.dispatch(SaveOrderIntent.INSTANCE)
        idleUntil { state().dragSceneJob == null && !state().isLoading }
        assertEquals(listOf(shown[1], shown[2], shown[0]), tagged())
        // After the first of them is deleted there, the last dragged up a row is stored just before the other.
        store.dispatch(DeleteScene(state().scenes[0]))
        idleUntil { state().scenes.size == 2 && scenes.all.count { it.isDeleted } == 2 }
        val live = { scenes.all.filter { !it.isDeleted }.sortedBy { it.order }.map { it.name } }
        val expected = live().minus(shown[0]).let { it.toMutableList().apply { add(it.indexOf(shown[2]), shown[0]) } }
        store.dispatch(OnSwapIntent(1, 0))
        store.dispatch(SaveOrderIntent.INSTANCE)
        idleUntil { state().dragSceneJob == null && !state().isLoading && live() == expected }
        assertEquals(expected, live())
    }

    // Job 12: a new scene saved without an order (Scene.DEFAULT_SCENE_ORDER) goes after the book's last scene.
    @Test
    fun aSceneSavedWithoutAnOrderGoesLast() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val boxStore = GlobalContext.get().get<BoxStore>()
        val book = BookEntity(name = "Dune").also { boxStore.boxFor(BookEntity::class.java).put(it) }
        val scenes = boxStore.boxFor(SceneEntity::class.java)
        listOf("Opening", "End").forEachIndexed { i, name -> scenes.put(SceneEntity(name = name, order = i).apply { this.book.targetId = book.id }) }
        runBlocking { GlobalContext.get().get<SceneSaveUseCase>().fetchResultWith(Scene(name = "Epilogue", bookId = book.id)) }
        assertEquals(listOf("Opening" to 0, "End" to 1, "Epilogue" to 2), scenes.all.sortedBy { it.order }.map { it.name to it.order })
    }
}
