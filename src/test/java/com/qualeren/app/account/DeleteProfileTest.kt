package com.qualeren.app.account

import com.qualeren.app.BackendServerRule
import android.os.Looper
import app.auth.ui.AuthStartFragment
import app.sync.AuthManager
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import app.prefs.AppPreferences
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.settings.profile.ProfileFragment
import com.qualeren.app.ui.fragment.settings.profile.delete.DeleteProfileFragment
import org.junit.Assert.assertEquals
import android.content.SharedPreferences
import androidx.core.view.isVisible
import app.prefs2.PreferenceFactory
import app.sync3.PreferenceReset
import auth.ClearSessionUseCase
import com.qualeren.app.ui.fragment.settings.SettingsFragment
import java.lang.reflect.Proxy
import java.time.Duration
import app.messages.SystemMessenger
import org.koin.dsl.module
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.generationalId
import java.util.concurrent.CompletableFuture
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 4: from AppActivity through the library's settings, the profile shows the account's e-mail and deletes the profile with the mailed code, against the server's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeleteProfileTest {

    companion object {
        const val EMAIL = "leaving@example.org"

        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
        private val server get() = backend.server
    }

    @After
    fun tearDown() = stopKoin().let {}

    // A code of the wrong length is not sent; the mailed code removes the profile, clears the
    // session and opens the auth start.
    @Test
    fun theMailedCodeDeletesTheProfileSignsOutAndOpensTheAuthStart() {
        val koin = GlobalContext.get()
        val auth = koin.get<AuthManager>()
        runBlocking {
            backend.signIn(EMAIL)
        }
        val signInCode = server.lastCodeFor(EMAIL)
        // as the code entry screen stores it at sign-in
        runBlocking { koin.get<AppPreferences>().authEmail.saveValue(EMAIL) }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)

        StartTest.openSettings(activity).binding.buttonProfile.performClick()
        idleUntil { StartTest.screen(activity) is ProfileFragment }
        val profile = StartTest.screen(activity) as ProfileFragment
        assertEquals(EMAIL, profile.binding.editTextEmail.text.toString())
        // Delete, then yes in the confirmation.
        profile.binding.deleteAccount.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.buttonDialogAction2)!!.performClick()
        // The screen asks for the removal code as it opens.
        idleUntil { server.lastCodeFor(EMAIL) != signInCode }
        val screen = StartTest.screen(activity) as DeleteProfileFragment
        // The warning names the account being deleted.
        assertTrue(screen.binding.deleteAccountWarn.text.contains(EMAIL))
        // The resend text asks for another code once its minute is over, not before.
        fun mailed() = server.log.count { it.startsWith("mail to $EMAIL: code ") }
        val sent = mailed()
        screen.binding.requestAgainButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        screen.binding.requestAgainButton.performClick()
        idleUntil { mailed() > sent }
        assertEquals(sent + 1, mailed())
        screen.binding.editTextCode.setText("12345")
        screen.binding.buttonDeleteProfile.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(auth.getLoginState().isLoggedIn)

        screen.binding.editTextCode.setText(server.lastCodeFor(EMAIL))
        screen.binding.buttonDeleteProfile.performClick()
        idleUntil { StartTest.screen(activity) is AuthStartFragment }
        assertTrue(StartTest.screen(activity) is AuthStartFragment)
        assertFalse(auth.getLoginState().isLoggedIn)
    }

    // Sign out in the settings: once the logout upload (started here as WorkManager's scheduler
    // would, see SyncWithServerTest) has succeeded, the session is cleared and the auth start opens.
    @Test
    fun signingOutInTheSettingsClearsTheSessionAndOpensTheAuthStart() {
        runBlocking { backend.signIn("going@example.org") }
        val auth = GlobalContext.get().get<AuthManager>()
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        StartTest.goOnline(activity)
        StartTest.openSettings(activity).binding.buttonLogout.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.buttonDialogAction2)!!.performClick()
        val work = WorkManager.getInstance(activity) as WorkManagerImpl
        idleUntil { work.getWorkInfosForUniqueWork("ENTITIES_UPLOADER_WORKER_LOGOUT").get().isNotEmpty() }
        val queued = work.getWorkInfosForUniqueWork("ENTITIES_UPLOADER_WORKER_LOGOUT").get().single()
        CompletableFuture.runAsync { work.processor.startWork(StartStopToken(work.workDatabase.workSpecDao().getWorkSpec("${queued.id}")!!.generationalId())) }.get()
        idleUntil { StartTest.screen(activity) is AuthStartFragment }
        assertTrue("${StartTest.screen(activity)}", StartTest.screen(activity) is AuthStartFragment)
        assertFalse(auth.getLoginState().isLoggedIn)
    }

    // A sign-out whose session can't be cleared (its store refuses the write, after the settings'
    // reload the finished upload starts) ends the progress the confirmation showed, with the error
    // message; the account stays signed in on the settings.
    @Test
    fun aSignOutThatCannotClearTheSessionEndsItsProgress() {
        runBlocking { backend.signIn("staying@example.org") }
        val koin = GlobalContext.get()
        val auth = koin.get<AuthManager>()
        val refusing = Proxy.newProxyInstance(SharedPreferences::class.java.classLoader, arrayOf(SharedPreferences::class.java)) { _, _, _ -> Thread.sleep(500); throw IllegalStateException("read-only") } as SharedPreferences
        val preferences = AppPreferences(PreferenceFactory(refusing))
        koin.loadModules(listOf(module { factory { ClearSessionUseCase(AuthManager(auth.commonApi, PreferenceReset(auth.authRepository.store, preferences), preferences)) } }), allowOverride = true)
        val shown = koin.get<SystemMessenger>().messages.openSubscription()
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        StartTest.goOnline(activity)
        val settings = StartTest.openSettings(activity)
        settings.binding.buttonLogout.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.buttonDialogAction2)!!.performClick()
        val work = WorkManager.getInstance(activity) as WorkManagerImpl
        idleUntil { work.getWorkInfosForUniqueWork("ENTITIES_UPLOADER_WORKER_LOGOUT").get().isNotEmpty() }
        val queued = work.getWorkInfosForUniqueWork("ENTITIES_UPLOADER_WORKER_LOGOUT").get().single()
        CompletableFuture.runAsync { work.processor.startWork(StartStopToken(work.workDatabase.workSpecDao().getWorkSpec("${queued.id}")!!.generationalId())) }.get()
        idleUntil { shown.tryReceive().getOrNull()?.text == activity.getString(R.string.unknown_error) }
        assertFalse(settings.binding.progressView.isVisible)
        assertTrue("${StartTest.screen(activity)}", StartTest.screen(activity) is SettingsFragment)
        assertTrue(auth.getLoginState().isLoggedIn)
    }
}
