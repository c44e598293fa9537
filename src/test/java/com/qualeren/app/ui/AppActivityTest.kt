package com.qualeren.app.ui

import actions.ActionHandler
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.event.EventBus
import app.event.EventHandler2
import app.event.TimeEvent
import app.ui.error.RewardedAdType
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.StartTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What AppActivity itself does for the jobs: shared text in (job 19), rewarded ads (job 24). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppActivityTest {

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

    /**
     * Job 24: with both providers' ad service answering "no fill", the flow tries the primary,
     * then the secondary provider, then gives the pending reward out (TimeEvent) as a show error.
     */
    @Test
    fun rewardedAdFallsThroughBothProvidersAndGrantsTheReward() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val granted = mutableListOf<Long>()
        GlobalContext.get().get<EventBus>().subscribe(TimeEvent::class, EventHandler2 { granted += (it as TimeEvent).time })
        activity.showRewardedAd(7L, RewardedAdType.EXPORT_BOOK)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(7L), granted)
    }
}
