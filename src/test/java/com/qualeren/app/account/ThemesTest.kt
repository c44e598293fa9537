package com.qualeren.app.account

import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import app.ui.adapter.BookCoverItem
import app.ui.adapter.BookItem
import app.usecase.BookUseCase
import com.qualeren.domain.model.Book
import io.objectbox.BoxStore
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.app.ui.fragment.settings.SettingsFragment
import com.qualeren.app.ui.fragment.settings.theme.ThemesFragment
import com.qualeren.domain.model.enums.AppTheme
import com.qualeren.domain.model.enums.Language
import com.yariksoffice.lingver.Lingver
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import androidx.core.view.isVisible
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import app.gateway.UserGateway
import app.usecase2.SetVibrationEnabled
import java.lang.reflect.Proxy
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 17, from AppActivity through the library's settings: the vibration switch is stored; the
 * theme screen stores, applies and marks the picked theme, the dark and system themes wait for a subscription;
 * the library's appearance button shows it the other way; a subscriber's settings show the
 * subscription's end; the language picked in the language sheet is stored and applied, and a restart keeps it; a theme
 * picked after the vibration switch keeps vibration off; a switch that can't be stored ends its progress;
 * the dark theme waits for the subscription stored now.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ThemesTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        stopKoin()
        Locale.setDefault(locale)
    }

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
        idleUntil { !vibrate.get() && !settings.binding.progressView.isVisible }
        assertFalse(vibrate.get())
        // The progress the switch showed ends once the settings are read again.
        assertFalse(settings.binding.progressView.isVisible)

        settings.binding.buttonSelectThemes.performClick()
        idleUntil { (StartTest.screen(activity) as? ThemesFragment)?.viewBinding?.darkTheme?.isEnabled == false }
        val screen = StartTest.screen(activity) as ThemesFragment
        assertFalse(screen.binding.darkTheme.isEnabled)

        val theme = preferences.intPref(2, "THEME")
        screen.binding.lightTheme.performClick()
        idleUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO }
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(0, theme.get())
        // The picked theme's row is the one marked (ThemeView.applyTheme: the active checker).
        val active = (activity.getDrawable(R.drawable.ic_theme_checker_active) as GradientDrawable).color!!.defaultColor
        val marked = { (screen.binding.lightTheme.compoundDrawables[2] as? GradientDrawable)?.color?.defaultColor }
        idleUntil { marked() == active }
        assertEquals(active, marked())
        screen.binding.toolbar.buttonToolbarLeft.performClick()
        val light = activity.getString(AppTheme.LIGHT.nameRes)
        val shown = { (StartTest.screen(activity) as? SettingsFragment)?.viewBinding?.textViewTheme?.text }
        idleUntil { shown() == light }
        assertEquals(light, shown())
    }

    @Test
    fun aWriterTurnsTheLibraryIntoTheOtherAppearanceAndPicksChineseInTheLanguageSheetWhichARestartKeeps() {
        runBlocking {
            backend.signIn("language@example.org")
            BookUseCase(GlobalContext.get().get()).fetchResultWith(Book.NEW.copy(name = "Dune"))
        }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        idleUntil { StartTest.screen(activity) is LibraryFragment }
        val library = (StartTest.screen(activity) as LibraryFragment).binding
        // The stored appearance (cards on a fresh install) is shown before the toggle.
        idleUntil { library.recyclerView.layoutManager is GridLayoutManager }
        val layout = library.recyclerView.layoutManager
        library.toolbar.buttonToolbarRightThird.performClick()
        idleUntil { library.recyclerView.layoutManager !== layout }
        assertNotSame(layout, library.recyclerView.layoutManager)
        // A subscription the sync stored (the test's own call: the server's are all inactive).
        val expiry = 1_900_000_000_000L
        GlobalContext.get().get<AppPreferences>().run { isSubscribed.set(true); subscriptionExpire.set(expiry) }
        val settings = StartTest.openSettings(activity)
        val end = DateFormat.getDateInstance().format(Date(expiry))
        idleUntil { settings.binding.textViewSubscriptionDate.text.toString() == end }
        assertEquals(end, settings.binding.textViewSubscriptionDate.text.toString())
        settings.binding.buttonSelectLanguage.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerViewDialog)!!
        val chinese = Language.values().indexOf(Language.ZH)
        list.scrollToPosition(chinese)
        idleUntil { list.findViewHolderForAdapterPosition(chinese) != null }
        list.findViewHolderForAdapterPosition(chinese)!!.itemView.performClick()
        val language = GlobalContext.get().get<AppPreferences>().language
        idleUntil { Lingver.getInstance().locale == Locale.SIMPLIFIED_CHINESE }
        assertEquals("zh", language.get())
        // The next start (a new App) applies the picked language with its region, as the world's items read it.
        // The first process's end closes its store.
        GlobalContext.get().get<BoxStore>().close()
        stopKoin()
        App().apply { ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).also { it.isAccessible = true }.invoke(this, activity.application.baseContext) }.onCreate()
        assertEquals(Locale.SIMPLIFIED_CHINESE, Lingver.getInstance().locale)
        // The book stored before the restart is still listed (the store is kept in the app's files).
        val next = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(next)
        val listed = { (StartTest.screen(next) as? LibraryFragment)?.itemAdapter?.adapterItems?.map { (it as? BookItem)?.book?.name ?: (it as? BookCoverItem)?.book?.name } }
        assertTrue("${listed()}", idleUntil { listed() == listOf("Dune") })
    }

    @Test
    fun aThemePickedAfterTheVibrationSwitchKeepsVibrationOff() {
        runBlocking { backend.signIn("vibration@example.org") }
        val vibrate = GlobalContext.get().get<AppPreferences>().preferences.booleanPref("VIBRATE", true)
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val settings = StartTest.openSettings(activity)
        // The theme screen is seen first, with vibration on; then the switch turns it off.
        settings.binding.buttonSelectThemes.performClick()
        idleUntil { StartTest.screen(activity) is ThemesFragment }
        (StartTest.screen(activity) as ThemesFragment).binding.toolbar.buttonToolbarLeft.performClick()
        idleUntil { (StartTest.screen(activity) as? SettingsFragment)?.viewBinding?.switchVibro?.isChecked == true }
        (StartTest.screen(activity) as SettingsFragment).binding.switchVibro.performClick()
        idleUntil { !vibrate.get() }
        (StartTest.screen(activity) as SettingsFragment).binding.buttonSelectThemes.performClick()
        // The stored theme's row marked: the presenter has its settings (a pick before them is not taken).
        idleUntil { (StartTest.screen(activity) as? ThemesFragment)?.viewBinding?.lightTheme?.compoundDrawables?.get(2) != null && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM }
        (StartTest.screen(activity) as ThemesFragment).binding.lightTheme.performClick()
        // The theme applied: the settings are stored and their change posted.
        idleUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO }
        (StartTest.screen(activity) as ThemesFragment).binding.toolbar.buttonToolbarLeft.performClick()
        val light = activity.getString(AppTheme.LIGHT.nameRes)
        val shown = { (StartTest.screen(activity) as? SettingsFragment)?.viewBinding }
        idleUntil { shown()?.textViewTheme?.text == light }
        assertEquals(light, shown()!!.textViewTheme.text)
        assertFalse(vibrate.get())
        assertFalse(shown()!!.switchVibro.isChecked)
    }

    // The dark theme follows the subscription as stored now: once the stored one has ended (the
    // sync's store, or another account signed in), the theme screen no longer offers it.
    @Test
    fun theThemeScreenOffersTheDarkThemeOnlyWhileTheStoredSubscriptionRuns() {
        runBlocking { backend.signIn("ending@example.org") }
        val preferences = GlobalContext.get().get<AppPreferences>()
        preferences.run { isSubscribed.set(true); subscriptionExpire.set(1_900_000_000_000L) }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val dark = { (StartTest.screen(activity) as? ThemesFragment)?.viewBinding?.darkTheme?.isEnabled }
        StartTest.openSettings(activity).binding.buttonSelectThemes.performClick()
        idleUntil { dark() == true }
        assertEquals(true, dark())
        (StartTest.screen(activity) as ThemesFragment).binding.toolbar.buttonToolbarLeft.performClick()
        idleUntil { StartTest.screen(activity) is SettingsFragment }
        preferences.run { isSubscribed.set(false); subscriptionExpire.set(0L) }
        (StartTest.screen(activity) as SettingsFragment).binding.buttonSelectThemes.performClick()
        idleUntil { dark() == false }
        assertEquals(false, dark())
    }

    @Test
    fun aVibrationSwitchThatCannotBeStoredEndsItsProgressAndShowsTheLastSettings() {
        runBlocking { backend.signIn("unstored@example.org") }
        // A store that fails (its gateway is not the account's).
        val failing = Proxy.newProxyInstance(UserGateway::class.java.classLoader, arrayOf(UserGateway::class.java)) { _, _, _ -> null } as UserGateway
        GlobalContext.get().loadModules(listOf(module { factory { SetVibrationEnabled(failing) } }), allowOverride = true)
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val settings = StartTest.openSettings(activity)
        idleUntil { settings.binding.switchVibro.isChecked }
        settings.binding.switchVibro.performClick()
        idleUntil { settings.binding.switchVibro.isChecked && !settings.binding.progressView.isVisible }
        assertTrue(settings.binding.switchVibro.isChecked)
        assertFalse(settings.binding.progressView.isVisible)
    }
}
