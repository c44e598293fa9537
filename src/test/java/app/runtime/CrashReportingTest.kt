/*
 * Puts a recording handler in place before the lazily created App starts, so App.onCreate wraps
 * that handler. It then feeds the wrapping handler a cancellation and a crash, and checks that
 * only the crash reached the recorder. Next it adds a tracker to CompositeMetrica, leaves the
 * splash, navigates to the steps info screen and checks that the screen's view event was logged.
 * The handler that was in place before the test is kept in a field and set back afterwards.
 */
package app.runtime

import com.qualeren.data.storage.assumeObjectBoxLoads
import org.junit.BeforeClass
import analytics.metrica.AnalyticsEvent
import analytics.metrica.AnalyticsTracker
import analytics.metrica.CompositeMetrica
import android.os.Looper
import androidx.work.WorkManager
import app.screens.ScreenFactory
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.steps.StepsInfoFragment
import com.qualeren.domain.model.enums.BookStepType
import java.util.concurrent.CancellationException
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Job 25, from the start: App.onCreate puts the crash handler before the one there was (a crash is
 * recorded and handed on, a cancellation stops there), and a screen's events reach every tracker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CrashReportingTest {
    companion object {
        /** App.onCreate opens the store: skipped where ObjectBox's native library can't load. */
        @BeforeClass @JvmStatic fun objectBoxLoads() = assumeObjectBoxLoads()
    }

    /**
     * Read when the test instance is made, before the App is created and replaces the handler.
     */
    private val before = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        // WorkManager outlives the test: its queued work would be the next App's.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).run { cancelAllWork().result.get(); pruneWork().result.get() }
        // The next App starts Koin again, and Koin refuses while a context is still running.
        stopKoin()
        // Without this, later tests would run with the App's handler chained to this test's list.
        Thread.setDefaultUncaughtExceptionHandler(before)
    }

    @Test
    fun crashesAndScreenEventsAreReported() {
        val passedOn = mutableListOf<Throwable>()
        // Set before the App exists; with LazyApplication ON, the App is only created by the
        // getApplication call below.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn += e }
        RuntimeEnvironment.getApplication()
        // Now the App's handler, which wraps the recorder set above.
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        handler.uncaughtException(Thread.currentThread(), CancellationException("left"))
        val crash = IllegalStateException("crash")
        handler.uncaughtException(Thread.currentThread(), crash)
        // List equality proves the crash was passed on exactly once and the cancellation not at
        // all.
        assertEquals(listOf<Throwable>(crash), passedOn)

        val events = mutableListOf<String>()
        // The tracker is added after the App has started, so it only sees events from here on.
        GlobalContext.get().get<CompositeMetrica>().trackers += object : AnalyticsTracker {
            override val name = "TEST"
            override fun setEmail(email: String) {}
            override fun logEvent(event: AnalyticsEvent, vararg data: Pair<*, *>) { events += event.eventName }
        }
        StartTest.leaveSplash(Robolectric.buildActivity(AppActivity::class.java).setup().get())
        GlobalContext.get().get<AppRouter>().navigateTo(ScreenFactory.create(StepsInfoFragment::class, "STEP" to BookStepType.SHORT_DESCRIPTION))
        // Runs the posted navigation and fragment transactions, so the screen's event fires before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        // The message prints every logged event name if the check fails.
        assertTrue("$events", "steps_info_view" in events)
    }
}
