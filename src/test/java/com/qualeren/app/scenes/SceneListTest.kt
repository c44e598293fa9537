package com.qualeren.app.scenes

import com.qualeren.data.storage.assumeObjectBoxLoads
import org.junit.BeforeClass
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import app.book.scene.State
import app.screens.ScreenFactory
import app.scenes.SceneFragment
import app.ui.base.FlowFragment
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.SceneTagEntity
import io.objectbox.BoxStore
import navigation.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A flow the scenes list of the stored book opens in. */
class SceneListHostFlow : FlowFragment() {
    override val initialFlow get() = ScreenFactory.create(SceneFragment::class, "BOOK_ID" to bookId)

    companion object {
        var bookId = 0L
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SceneListTest {
    companion object {
        /** App.onCreate opens the store: skipped where ObjectBox's native library can't load. */
        @BeforeClass @JvmStatic fun objectBoxLoads() = assumeObjectBoxLoads()
    }


    @After
    fun tearDown() = stopKoin().let {}

    // Job 12, from AppActivity: the scenes screen shows its book's scenes in order; its tag filter
    // shows only the tagged scenes until cleared; a scene created from a row's swipe goes after that row, in the box and in the list.
    @Test @OptIn(ExperimentalComposeUiApi::class)
    fun theListShowsTheBooksScenes() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val scenes = GlobalContext.get().get<BoxStore>().boxFor(SceneEntity::class.java)
        SceneListHostFlow.bookId = BookEntity(name = "Dune").also { GlobalContext.get().get<BoxStore>().boxFor(BookEntity::class.java).put(it) }.id
        val tag = SceneTagEntity(name = "Twist").also { GlobalContext.get().get<BoxStore>().boxFor(SceneTagEntity::class.java).put(it) }
        listOf("Opening", "Middle", "End").forEachIndexed { i, name ->
            scenes.put(SceneEntity(name = name, order = i).apply { book.targetId = SceneListHostFlow.bookId; if (i == 1) this.tag.targetId = tag.id })
        }
        GlobalContext.get().get<AppRouter>().navigateTo(ScreenFactory.create(SceneListHostFlow::class))
        shadowOf(Looper.getMainLooper()).idle()
        val flow = activity.supportFragmentManager.findFragmentById(R.id.container) as SceneListHostFlow
        val screen = flow.childFragmentManager.findFragmentById(R.id.container) as SceneFragment
        val state = { screen.scenesComponent.state.value }

        idleUntil { !state().isLoading && state().scenes.size == 3 }
        assertEquals(listOf("Opening", "Middle", "End"), state().scenes.map { it.name })

        // The first row held, then dragged 30 px down (less than a row: no swap), is drawn 30 px lower, under the finger
        // (before: 20 px). Robolectric draws no frame, so Compose is laid out by its test hook.
        val root = (screen.requireView() as ViewGroup).getChildAt(0) as RootForTest
        fun row(n: SemanticsNode = root.semanticsOwner.rootSemanticsNode): SemanticsNode? =
            if (n.config.contains(SemanticsActions.OnClick) && n.config.getOrNull(SemanticsProperties.Text)?.any { "$it" == "Opening" } == true) n else n.children.firstNotNullOfOrNull { row(it) }
        val rowY = { root.measureAndLayoutForTest(); row()!!.boundsInRoot.center.y }
        val y = rowY()
        val x = row()!!.boundsInRoot.center.x
        val touch = { action: Int, dy: Float -> screen.requireView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y + dy, 0)) }
        touch(MotionEvent.ACTION_DOWN, 0f)
        // Held past the long-press time (its timeout counts on the real clock, resumed through the looper).
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        for (dy in listOf(10f, 20f, 30f)) touch(MotionEvent.ACTION_MOVE, dy).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(y + 30f, rowY(), 2f)
        touch(MotionEvent.ACTION_UP, 30f).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertEquals(listOf("Opening", "Middle", "End"), state().scenes.map { it.name })

        // The filter button's sheet: the tag picked (row 0) leaves its scenes, "No label" (row 1) the
        // untagged ones, the clear button all of them.
        idleUntil { state().sceneTagsList.isNotEmpty() }
        for ((row, names) in listOf(0 to listOf("Middle"), 1 to listOf("Opening", "End"), -1 to listOf("Opening", "Middle", "End"))) {
            screen.scenesComponent.onFilterClick()
            val sheet = ShadowDialog.getLatestDialog()
            val tags = sheet.findViewById<RecyclerView>(R.id.tagsList)!!
            idleUntil { tags.findViewHolderForAdapterPosition(1) != null }
            (if (row >= 0) tags.findViewHolderForAdapterPosition(row)!!.itemView else sheet.findViewById<View>(R.id.clearButton)!!).performClick()
            idleUntil { !sheet.isShowing && !state().isLoading && state().scenes.map { it.name } == names }
            assertEquals(names, state().scenes.map { it.name })
        }
        assertEquals(null, state().sceneTagIdFilter)

        // The first row's new scene, named and saved in the editor, comes second: the scenes below it move down.
        screen.scenesComponent.onCreateScene(0)
        idleUntil { (StartTest.screen(activity) as? EditSceneFragment)?.isResumed == true }
        val editor = StartTest.screen(activity) as EditSceneFragment
        editor.binding.sceneName.setText("Bridge")
        editor.binding.optionsButton.performClick()
        assertTrue(idleUntil { scenes.all.sortedBy { it.order }.map { it.name } == listOf("Opening", "Bridge", "Middle", "End") })
        // The list behind the editor shows it there too.
        assertTrue(idleUntil { state().scenes.map { it.name } == listOf("Opening", "Bridge", "Middle", "End") })
    }
}
