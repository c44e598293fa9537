package com.qualeren.app.scenes

import com.qualeren.data.storage.assumeObjectBoxLoads
import org.junit.BeforeClass
import android.os.Looper
import android.view.View
import app.screens.ScreenFactory
import app.ui.base.FlowFragment
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import com.qualeren.app.ui.fragment.book.scenes.tags.EditSceneTagFragment
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment
import com.qualeren.app.ui.fragment.book.scenes.tags.SceneTagsFragment
import com.qualeren.app.ui.fragment.book.steps.StepsInfoFragment
import com.qualeren.data.storage.entity.SceneTagEntity
import com.qualeren.domain.model.Scene
import com.qualeren.domain.model.SceneTag
import com.qualeren.domain.model.enums.BookStepType
import io.objectbox.BoxStore
import navigation.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import ru.rambler.libs.swipe_layout.SwipeLayout

/** A flow the tag editor opens in, over another screen (a step's info) it closes back to. */
class SceneTagHostFlow : FlowFragment() {
    override val initialFlow = ScreenFactory.create(StepsInfoFragment::class, "STEP" to BookStepType.SHORT_DESCRIPTION)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SceneTagScreenTest {
    companion object {
        /** App.onCreate opens the store: skipped where ObjectBox's native library can't load. */
        @BeforeClass @JvmStatic fun objectBoxLoads() = assumeObjectBoxLoads()
    }


    @After
    fun tearDown() = stopKoin().let {}

    // Job 12, from AppActivity: a tag named in the tag editor is stored and the editor closes;
    // opened again with that tag over a scene editor, the editor shows it, and its delete marks it
    // deleted (the sync removes it), closes the editor and leaves the scene untagged. From the tag list, the ad for a new tag (both ad services
    // answer no fill, the reward goes out as TimeEvent 101) opens the editor.
    @Test
    fun aTagIsAddedThenDeletedThroughTheEditor() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        GlobalContext.get().get<AppRouter>().navigateTo(ScreenFactory.create(SceneTagHostFlow::class))
        shadowOf(Looper.getMainLooper()).idle()
        val flow = activity.supportFragmentManager.findFragmentById(R.id.container) as SceneTagHostFlow
        val tags = GlobalContext.get().get<BoxStore>().boxFor(SceneTagEntity::class.java)

        flow.router.navigateTo(ScreenFactory.create(EditSceneTagFragment::class, "SCENE_TAG" to null))
        shadowOf(Looper.getMainLooper()).idle()
        val editor = StartTest.screen(activity) as EditSceneTagFragment
        // The editor opens with no progress over its form (before: its onResume showed one that nothing hid).
        assertEquals(View.GONE, editor.binding.progress.visibility)
        editor.binding.edtName.setText("Twist")
        editor.binding.btnAdd.performClick()
        idleUntil { tags.count() == 1L && StartTest.screen(activity) is StepsInfoFragment }
        val stored = tags.all.single()
        assertEquals("Twist", stored.name)
        assertTrue(StartTest.screen(activity) is StepsInfoFragment)

        val twist = SceneTag(stored.id, stored.uuid, stored.name, stored.color)
        flow.router.navigateTo(ScreenFactory.create(EditSceneFragment::class, "SCENE" to Scene(name = "Opening", tag = twist.copy(), bookId = 7L), "BOOK_NAME" to "The Book"))
        shadowOf(Looper.getMainLooper()).idle()
        val scene = StartTest.screen(activity) as EditSceneFragment
        flow.router.navigateTo(ScreenFactory.create(EditSceneTagFragment::class, "SCENE_TAG" to twist))
        shadowOf(Looper.getMainLooper()).idle()
        val again = StartTest.screen(activity) as EditSceneTagFragment
        assertEquals("Twist", again.binding.edtName.text.toString())
        again.binding.toolbar.buttonToolbarRight.performClick()
        idleUntil { tags.get(stored.id).isDeleted && StartTest.screen(activity) is EditSceneFragment }
        assertTrue(tags.get(stored.id).isDeleted)
        assertTrue(StartTest.screen(activity) is EditSceneFragment)
        // The scene editor below drops the deleted tag from its scene.
        assertNull(scene.presenter.scene!!.tag)

        // In the tag list, a tag's row swiped asks, and its Delete (ClickHandler 18) deletes the tag and drops its row.
        val hook = tags.put(SceneTagEntity(name = "Hook"))
        flow.router.navigateTo(ScreenFactory.create(SceneTagsFragment::class))
        shadowOf(Looper.getMainLooper()).idle()
        val list = (StartTest.screen(activity) as SceneTagsFragment).binding.recycler
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(0) != null })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)!!
        row.onSwipeListener.onSwipeClampReached(row, false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
        assertTrue(idleUntil { tags.get(hook).isDeleted && list.adapter!!.itemCount == 0 })
        // The ad dialog's subscribe button opens the subscriptions screen (before: the tag editor, free).
        (StartTest.screen(activity) as SceneTagsFragment).showAdDialog()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonSubscribe)!!.performClick()
        assertTrue(idleUntil { StartTest.screen(activity) is SubscriptionsFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { StartTest.screen(activity) is SceneTagsFragment })
        (StartTest.screen(activity) as SceneTagsFragment).showAdDialog()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonWatchAd)!!.performClick()
        assertTrue(idleUntil { StartTest.screen(activity) is EditSceneTagFragment })
        assertEquals(101L, activity.pendingRewardId)
        // Back from that editor, the list's back arrow returns to the scene editor (before: nothing happened).
        (StartTest.screen(activity) as EditSceneTagFragment).binding.toolbar.buttonToolbarLeft.performClick()
        assertTrue(idleUntil { StartTest.screen(activity) is SceneTagsFragment })
        // The ad's outcome (TimeEvent 101) leaves no spinner over the list (before: it showed one that nothing hid).
        assertEquals(View.GONE, (StartTest.screen(activity) as SceneTagsFragment).binding.progress.visibility)
        (StartTest.screen(activity) as SceneTagsFragment).binding.navigation.buttonToolbarLeft.performClick()
        assertTrue(idleUntil { StartTest.screen(activity) is EditSceneFragment })
    }
}
