/*
 * Drives AppActivity from the splash through the auth start button to the auth screen, forces that
 * screen's progress on through its presenter's view state, then hands the fragment a cancelled
 * activity result with no data. The checks show the progress is gone and the auth screen is still
 * the one shown, so a cancel neither navigates nor leaves a spinner.
 */
package com.qualeren.app.account

import com.qualeren.data.storage.assumeObjectBoxLoads
import org.junit.BeforeClass
import android.app.Activity
import android.view.View
import app.auth.ui.AuthStartFragment
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.auth.AuthFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 3: a cancelled Google sign-in only hides the auth screen's progress. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class GoogleSignInCancelTest {
    companion object {
        /** App.onCreate opens the store: skipped where ObjectBox's native library can't load. */
        @BeforeClass @JvmStatic fun objectBoxLoads() = assumeObjectBoxLoads()
    }


    /**
     * Stops the global Koin context after each test, so the next activity's app starts without the
     * previous one's objects.
     */
    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun aCancelledGoogleSignInOnlyHidesTheProgress() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        (StartTest.screen(activity) as AuthStartFragment).binding.buttonAuth.performClick()
        // Waits while the navigation to the auth screen runs on the main looper.
        idleUntil { StartTest.screen(activity) is AuthFragment }
        val auth = StartTest.screen(activity) as AuthFragment
        // As the Google button leaves it while Google's sign-in shows.
        auth.presenter.viewState.showProgress()
        assertEquals(View.VISIBLE, auth.binding.progress.visibility)

        @Suppress("DEPRECATION")
        auth.onActivityResult(1000, Activity.RESULT_CANCELED, null)
        // An always-true condition lets work queued by the result run before the checks.
        idleUntil { true }
        assertEquals(View.GONE, auth.binding.progress.visibility)
        // The cancel must not move to another screen.
        assertTrue(StartTest.screen(activity) is AuthFragment)
    }
}
