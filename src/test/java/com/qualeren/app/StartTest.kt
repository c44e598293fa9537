package com.qualeren.app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.auth.ui.AuthStartFragment
import app.ui.base.FlowFragment
import app.event.EventBus
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.app.ui.fragment.settings.SettingsFragment
import com.qualeren.app.ui.fragment.splash.SplashFragment
import com.qualeren.data.network.socket.SocketManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.ClassRule
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Job 1: the app starts (App.onCreate: Koin, preferences, locale, WorkManager, socket listener),
 * AppActivity shows the splash, and the splash routes on: a first start without an account goes
 * to the auth start screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartTest {

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun appStartsAndTheSplashRoutesOn() {
        val app = RuntimeEnvironment.getApplication() as App
        val koin = GlobalContext.get()
        assertNotNull(koin.get<EventBus>())
        assertNotNull(koin.get<SocketManager>())
        // onCreate queues the full update under its unique name (appended to work an earlier
        // test's App left there: WorkManager's instance outlives a test).
        assertTrue(app.wm.getWorkInfosForUniqueWork("COMPLETE_UPDATER_WORKER").get().any { !it.state.isFinished })

        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("${screen(activity)}", screen(activity) is SplashFragment)
        leaveSplash(activity)
        assertTrue("${screen(activity)}", screen(activity) is AuthStartFragment)
    }

    // A signed-in start puts the library in the splash's place (the splash view's showBookInfo is
    // its "routerNewRootFlow"): back there doesn't bring the splash back.
    @Test
    fun aSignedInStartPutsTheLibraryInTheSplashsPlace() {
        runBlocking { backend.signIn("returning@example.org") }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        leaveSplash(activity)
        idleUntil { (screen(activity) as? LibraryFragment)?.binding?.progressView?.isVisible == false }
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue("${screen(activity)}", screen(activity) is LibraryFragment)
        assertTrue(activity.supportFragmentManager.fragments.none { it is SplashFragment })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()

        /** Runs the main looper (and lets the background work go on) until the splash has routed on. */
        fun leaveSplash(activity: AppActivity) {
            val deadline = System.currentTimeMillis() + 20_000
            while (screen(activity) is SplashFragment && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }

        /** A signed-in start shows the library: its toolbar's settings button opens the settings. */
        fun openSettings(activity: AppActivity): SettingsFragment {
            idleUntil { screen(activity) is LibraryFragment }
            (screen(activity) as LibraryFragment).binding.toolbar.buttonToolbarRight.performClick()
            idleUntil { screen(activity) is SettingsFragment }
            return screen(activity) as SettingsFragment
        }

        /** Puts the device online (Robolectric's network has no internet), as the settings' subscriptions and sign-out check. */
        fun goOnline(activity: AppActivity) {
            val manager = activity.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        }

        /** The screen shown: the fragment in the container, or in its flow's container (as AppActivity looks). */
        fun screen(activity: AppActivity): Fragment? {
            val top = activity.supportFragmentManager.findFragmentById(R.id.container)
            return if (top is FlowFragment) top.childFragmentManager.findFragmentById(R.id.container) else top
        }
    }
}
