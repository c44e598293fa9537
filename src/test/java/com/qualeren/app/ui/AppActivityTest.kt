package com.qualeren.app.ui

import com.qualeren.data.storage.assumeObjectBoxLoads
import org.junit.BeforeClass
import actions.ActionHandler
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import android.view.View
import app.screens.ScreenFactory
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.fragment.book.steps.StepsFragment
import com.qualeren.data.storage.entity.BookEntity
import io.objectbox.BoxStore
import navigation.AppRouter
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.StartTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

/** What AppActivity itself does for the jobs: shared text in (job 19), an export's rewarded ad (job 24). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppActivityTest {
    companion object {
        /** App.onCreate opens the store: skipped where ObjectBox's native library can't load. */
        @BeforeClass @JvmStatic fun objectBoxLoads() = assumeObjectBoxLoads()
    }


    @After
    fun tearDown() = stopKoin().let {}

    /** Job 19: text another app shares (ACTION_SEND) reaches the sharing interactor. */
    @Test
    fun sharedTextReachesTheSharingInteractor() {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "A line for chapter two")
        // The splash is let route on, so none of its work outlives the test.
        StartTest.leaveSplash(Robolectric.buildActivity(AppActivity::class.java, intent).setup().get())
        val shared = GlobalContext.get().get<ActionHandler>().channel.tryReceive().getOrNull()
        assertEquals("A line for chapter two", shared?.text)
    }

    /** Back on the auth start screen asks for a second back, on the snackbar. */
    @Test
    fun backOnTheAuthStartScreenAsksForASecondBack() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        activity.onBackPressed()
        // The messenger sends from a background coroutine; the snackbar is made on the main looper.
        var text: TextView? = null
        repeat(50) {
            if (text == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); text = activity.findViewById(com.google.android.material.R.id.snackbar_text) }
        }
        assertEquals(activity.getString(R.string.double_back_to_exit), text?.text?.toString())
    }

    /** A volume key is left to the default handling (the system's volume), not taken as handled. */
    @Test
    fun aVolumeKeyIsLeftToTheDefaultHandling() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        assertFalse(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
    }

    /**
     * Job 24, from the steps screen: export asks for an ad first; "watch" (both providers' ad
     * service answering "no fill") tries the primary, then the secondary provider, then gives the
     * reward out (TimeEvent with the export's stamp), and the export goes on to the folder picker.
     */
    @Test
    fun watchingTheExportAdFallsThroughBothProvidersAndExports() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val dune = BookEntity(name = "Dune").also { GlobalContext.get().get<BoxStore>().boxFor(BookEntity::class.java).put(it) }
        GlobalContext.get().get<AppRouter>().navigateTo(ScreenFactory.create(StepsFragment::class, "BOOK_ID" to dune.id))
        shadowOf(Looper.getMainLooper()).idle()
        (StartTest.screen(activity) as StepsFragment).optionsMenu!!.menu.performIdentifierAction(R.id.actionExportBook, 0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonWatchAd)!!.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }
}
