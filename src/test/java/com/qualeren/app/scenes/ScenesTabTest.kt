/*
 * Drives the book's scenes tab through openBookTab, which returns the activity and the tab
 * fragment over the class's backend rule, then works the SceneFragment's scenesComponent directly.
 * One test adds a scene and checks the editor's timed undo steps and its save into the SceneEntity
 * box. The other puts scenes straight into the box, reloads the list by intent and opens them in
 * the editor's pager, also under the "No label" filter. Every wait goes through idleUntil, and
 * Koin is stopped after each test.
 */
package com.qualeren.app.scenes

import app.files.BookTab
import app.book.scene.LoadScenesIntent
import app.scenes.SceneFragment
import store.NewSceneAction
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.StartTest
import com.qualeren.app.book.openBookTab
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.fragment.book.BookFragment
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneContainerFragment
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.SceneEntity
import io.objectbox.BoxStore
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 12 from AppActivity: the book's scenes tab adds a scene, which the editor names, writes and stores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ScenesTabTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    /**
     * Stops the global Koin context after each test, so the next test's activity does not find the
     * previous one still registered.
     */
    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun aNewSceneIsNamedWrittenAndStored() {
        val (activity, tab) = openBookTab(backend, "scenes@example.org", BookTab.SCENES)
        val scenes = tab as SceneFragment
        // The add click is made only once the tab's first load has ended.
        idleUntil { !scenes.scenesComponent.state.value.isLoading }
        scenes.scenesComponent.onAddSceneClick()
        idleUntil { StartTest.screen(activity) is EditSceneFragment }
        val editor = StartTest.screen(activity) as EditSceneFragment
        editor.binding.sceneName.setText("Opening")
        // The text keeps a step for undo once typing pauses (a second); undo and redo walk the steps.
        val text = editor.binding.sceneText
        // Idles the main looper two virtual seconds, past the one-second typing pause, so each
        // setText before it becomes a separate undo step.
        val pause = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }
        text.setText("It was a cold night.").also { pause() }
        text.setText("It was a cold night. It rained.").also { pause() }
        // With a step for each text, undo goes back to the first text and redo forward again to
        // the second.
        editor.binding.undoButton.performClick().also { pause() }
        assertEquals("It was a cold night.", "${text.text}")
        editor.binding.redoButton.performClick().also { pause() }
        assertEquals("It was a cold night. It rained.", "${text.text}")
        // This undo has no pause after it, yet the stored text at the end is the first one: the
        // undo takes effect at once and onRefresh saves the editor's current fields.
        editor.binding.undoButton.performClick()
        editor.onRefresh()
        val box = GlobalContext.get().get<BoxStore>().boxFor(SceneEntity::class.java)
        // The save completes asynchronously, so the box is polled until a row appears.
        idleUntil { box.all.isNotEmpty() }
        // Exactly one row, holding the typed name and the undone text.
        assertEquals(listOf("Opening" to "It was a cold night."), box.all.map { it.name to it.text })
    }

    // A scene tapped in the list opens the editor's pager on that scene; its name edited, back stores it and returns to the list.
    @Test
    fun aTappedSceneOpensInThePagerAndBackStoresItsEdit() {
        val (activity, tab) = openBookTab(backend, "pager@example.org", BookTab.SCENES)
        val scenes = tab as SceneFragment
        val box = GlobalContext.get().get<BoxStore>().boxFor(SceneEntity::class.java)
        // single() needs openBookTab to leave exactly one book in the box; the scenes below are
        // tied to it.
        val bookId = GlobalContext.get().get<BoxStore>().boxFor(BookEntity::class.java).all.single().id
        listOf("Opening", "Middle", "End").forEachIndexed { i, name -> box.put(SceneEntity(name = name, order = i).apply { book.targetId = bookId }) }
        // Scenes put straight into the box are not seen by the list until this reload intent.
        scenes.scenesComponent.store!!.dispatch(LoadScenesIntent.INSTANCE)
        idleUntil { scenes.scenesComponent.state.value.scenes.size == 3 }
        // Index 1 is "Middle", since the orders 0 to 2 follow the put order.
        scenes.scenesComponent.onSceneClick(scenes.scenesComponent.state.value.scenes[1])
        // Null until the pager container is the shown screen; otherwise the fragment at the
        // pager's current item.
        val page = { (StartTest.screen(activity) as? EditSceneContainerFragment)?.let { it.pagerAdapter.items[it.binding.viewPager.currentItem] as? EditSceneFragment } }
        // Waits for the page to be resumed and for its name field to show the tapped scene.
        idleUntil { page()?.isResumed == true && "${page()!!.binding.sceneName.text}" == "Middle" }
        assertEquals("Middle", "${page()!!.binding.sceneName.text}")
        page()!!.binding.sceneName.setText("Middle, rewritten")
        // Back both stores the edited name and leaves the pager for BookFragment.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { box.all.any { it.name == "Middle, rewritten" } && StartTest.screen(activity) is BookFragment }
        // The orders are unchanged: the edit replaces only the second scene's name.
        assertEquals(listOf("Opening", "Middle, rewritten", "End"), box.all.sortedBy { it.order }.map { it.name })
        assertTrue(StartTest.screen(activity) is BookFragment)
        // Under the list's "No label" filter (-1) a tapped scene opens in the pager too (before: an empty pager).
        scenes.scenesComponent.store!!.dispatch(NewSceneAction(-1L))
        // None of the three scenes has a tag, so the -1 filter still keeps all three; the wait
        // also needs the filter id set and the load ended.
        idleUntil { scenes.scenesComponent.state.value.let { it.sceneTagIdFilter == -1L && !it.isLoading && it.scenes.size == 3 } }
        // Index 2 is "End", the last row of the filtered list.
        scenes.scenesComponent.onSceneClick(scenes.scenesComponent.state.value.scenes[2])
        assertTrue(idleUntil { page()?.isResumed == true && "${page()!!.binding.sceneName.text}" == "End" })
    }
}
