package com.qualeren.app.account

import androidx.appcompat.app.AppCompatDelegate
import app.prefs.AppPreferences
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.settings.theme.ThemesFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 17, from AppActivity through the library's settings: the vibration switch is stored; the
 * theme screen stores and applies the picked theme, the dark and system themes wait for a subscription.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ThemesTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun anUnpaidUserTurnsVibrationOffAndPicksTheLightThemeAndNotTheDarkOne() {
        runBlocking { backend.signIn("settings@example.org") }
        val preferences = GlobalContext.get().get<AppPreferences>().preferences
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val settings = StartTest.openSettings(activity)
        idleUntil { settings.binding.switchVibro.isChecked }
        settings.binding.switchVibro.performClick()
        val vibrate = preferences.booleanPref("VIBRATE", true)
        idleUntil { !vibrate.get() }
        assertFalse(vibrate.get())

        settings.binding.buttonSelectThemes.performClick()
        idleUntil { (StartTest.screen(activity) as? ThemesFragment)?.viewBinding?.darkTheme?.isEnabled == false }
        val screen = StartTest.screen(activity) as ThemesFragment
        assertFalse(screen.binding.darkTheme.isEnabled)

        val theme = preferences.intPref(2, "THEME")
        screen.binding.lightTheme.performClick()
        idleUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO }
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(0, theme.get())
    }
}
