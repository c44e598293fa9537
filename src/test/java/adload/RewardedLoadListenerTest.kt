package adload

import com.qualeren.data.storage.assumeObjectBoxLoads
import org.junit.BeforeClass
import android.app.Activity
import android.os.Handler
import android.os.Looper
import ads.rewarded.RewardedAdList
import app.activity.ActivityBinding
import app.event.EventHandler
import app.event.RefreshEvent
import app.event.ResetEvent
import app.event.TimeEvent
import app.dispatch3.ViewAction
import app.exec.IoDispatcher
import app.ui.error.AdFlowPresenter
import app.ui.error.RewardedAdType
import app.messages.SystemMessenger
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rewardedads.RewardedAdController

/**
 * Job 24, an ad the service does hand out (the stand-in never does): watched to the end, the
 * reward goes out under the id the screen asked with; closed early, the screen hears it was not
 * watched and gets no reward; one that loads after its flow ended is not shown; a load the service
 * never answers ends after the timeout with the network error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RewardedLoadListenerTest {
    companion object {
        /** App.onCreate opens the store: skipped where ObjectBox's native library can't load. */
        @BeforeClass @JvmStatic fun objectBoxLoads() = assumeObjectBoxLoads()
    }


    @After
    fun tearDown() = stopKoin().let {}

    private class LoadedAd : RewardedAd {
        var listener: RewardedAdEventListener? = null
        var shown = false
        override fun setAdEventListener(listener: RewardedAdEventListener?) { this.listener = listener }
        override fun show(activity: Activity) { shown = true }
    }

    @Test
    fun theRewardReachesTheAskerOnlyWhenTheAdWasWatched() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val heard = mutableListOf<ViewAction>()
        val handler = EventHandler { heard += it }
        activity.presenter.eventBus.subscribe(TimeEvent::class, handler)
        activity.presenter.eventBus.subscribe(RefreshEvent::class, handler)
        activity.pendingRewardId = 55L
        val controller = RewardedAdController(IoDispatcher(Handler(Looper.getMainLooper()))).also { it.activity = activity }
        val presenter = AdFlowPresenter(ActivityBinding(activity), RewardedAdList(arrayListOf<Any?>(controller)), RewardedAdType.EXPORT_BOOK, 0)
        fun load(): LoadedAd = LoadedAd().also { controller.dismissed = false; RewardedLoadListener(++controller.loadAttempt, controller, presenter, activity).onAdLoaded(it) }

        val watched = load()
        watched.listener!!.onRewarded(object : Reward { override fun getAmount() = 1; override fun getType() = "coins" })
        watched.listener!!.onAdDismissed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(55L), heard.map { (it as TimeEvent).time })

        heard.clear()
        controller.rewardEarned = false
        load().listener!!.onAdDismissed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(RefreshEvent::class), heard.map { it::class })

        // The flow ended (its timeout ran) before this load came back.
        val late = LoadedAd()
        RewardedLoadListener(++controller.loadAttempt, controller, presenter, activity).also { controller.onTimeout() }.onAdLoaded(late)
        assertEquals(false, late.shown)
        assertNull(late.listener)
    }

    @Test
    fun aLoadTheServiceNeverAnswersEndsWithTheNetworkError() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val heard = mutableListOf<ViewAction>()
        activity.presenter.eventBus.subscribe(ResetEvent::class, EventHandler { heard += it })
        val shown = GlobalContext.get().get<SystemMessenger>().messages.openSubscription()
        val controller = RewardedAdController(IoDispatcher(Handler(Looper.getMainLooper()))).also { it.activity = activity }
        controller.scheduleTimeout(RewardedAdType.EXPORT_BOOK, AdFlowPresenter(ActivityBinding(activity), RewardedAdList(arrayListOf<Any?>(controller)), RewardedAdType.EXPORT_BOOK, 0))
        // The stand-in answers at once; this load gets no answer.
        controller.loader!!.cancelLoading()

        var message: Int? = null
        idleUntil { shown.tryReceive().getOrNull()?.let { message = it.textRes } != null }
        assertEquals(R.string.network_error, message)
        assertEquals(listOf(ResetEvent::class), heard.map { it::class })
        assertEquals(true, controller.dismissed)
    }
}
