package com.qualeren.app.account

import com.qualeren.app.BackendServerRule
import app.auth.ui.AuthStartFragment
import app.prefs.AppPreferences
import app.sync.AuthManager
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.auth.AuthByEmailFragment
import com.qualeren.app.ui.fragment.auth.AuthFragment
import com.qualeren.app.ui.fragment.auth.CodeEnterFragment
import android.os.Looper
import app.messages.SystemMessenger
import auth.ClearSessionUseCase
import com.qualeren.app.R
import kotlinx.coroutines.runBlocking
import com.qualeren.data.storage.entity.CharacterEntity
import io.objectbox.BoxStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 3: register by e-mail with the mailed code, from AppActivity, against the server's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RegisterByEmailTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
        private val server get() = backend.server
    }

    @After
    fun tearDown() = stopKoin().let {}

    // AuthStart -> create account -> by e-mail -> code entry (a taken e-mail refused there; one code
    // mailed); wrong codes keep the user signed out, the mailed code signs the new account in, keeps
    // its e-mail and user, queues the download of its data and opens the library.
    @Test
    fun theMailedCodeRegistersTheNewAccount() {
        val email = "new.writer@example.org"
        // What an earlier account left here: its character goes at the sign-in, the language picked stays.
        val preferences = GlobalContext.get().get<AppPreferences>().apply { language.set("de") }
        val characters = GlobalContext.get().get<BoxStore>().boxFor(CharacterEntity::class.java).apply { put(CharacterEntity(name = "Anna")) }
        // An account registered and signed out earlier: its e-mail is refused for a new one.
        runBlocking { backend.signIn("taken@example.org"); GlobalContext.get().get<ClearSessionUseCase>().fetchResult() }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        (StartTest.screen(activity) as AuthStartFragment).binding.buttonCreateAccount.performClick()
        idleUntil { StartTest.screen(activity) is AuthFragment }
        (StartTest.screen(activity) as AuthFragment).binding.emailButton.performClick()
        idleUntil { StartTest.screen(activity) is AuthByEmailFragment }
        val byEmail = StartTest.screen(activity) as AuthByEmailFragment
        assertTrue(byEmail.presenter.isCodeSent)
        val shown = GlobalContext.get().get<SystemMessenger>().messages.openSubscription()
        byEmail.binding.emailEditText.setText("taken@example.org")
        byEmail.binding.primaryButton.performClick()
        var refused: String? = null
        idleUntil { shown.tryReceive().getOrNull()?.let { refused = it.text } != null }
        assertEquals(activity.getString(R.string.account_already_exists), refused)
        // The code entry asked for the code and shows the refusal: back to the e-mail step.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { StartTest.screen(activity) is AuthByEmailFragment }
        byEmail.binding.emailEditText.setText(email)
        byEmail.binding.primaryButton.performClick()
        idleUntil { StartTest.screen(activity) is CodeEnterFragment }
        val codeEnter = StartTest.screen(activity) as CodeEnterFragment
        assertEquals(email, codeEnter.presenter.code)
        // The code was mailed as the screen opened: the resend waits out its countdown.
        assertEquals(activity.getString(R.string.resend_code, "0"), codeEnter.binding.resendText.text.toString())
        // A tap on the resend button during the countdown asks for no code: the next message is the wrong
        // code's refusal, and one code is mailed in all.
        codeEnter.binding.resendButton.performClick()

        val auth = GlobalContext.get().get<AuthManager>()
        // A code of the wrong length is refused at once, a wrong one by the server: both count.
        codeEnter.binding.emailEditText.setText("12345")
        codeEnter.binding.backButton.performClick()
        assertEquals(1, codeEnter.resendCount)
        codeEnter.binding.emailEditText.setText("000000")
        codeEnter.binding.backButton.performClick()
        idleUntil { codeEnter.resendCount == 2 }
        assertEquals(2, codeEnter.resendCount)
        idleUntil { shown.tryReceive().getOrNull()?.let { refused = it.text } != null && refused != activity.getString(R.string.account_already_exists) }
        assertEquals(activity.getString(R.string.error_invalid_code), refused)
        assertFalse(auth.getLoginState().isLoggedIn)

        codeEnter.binding.emailEditText.setText(server.lastCodeFor(email))
        // A failure on the main thread (a coroutine there) fails the test; other threads keep their handler.
        var failure: Throwable? = null
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (t === Looper.getMainLooper().thread) failure = e else previous?.uncaughtException(t, e) }
        codeEnter.binding.backButton.performClick()
        runCatching { idleUntil { failure != null || StartTest.screen(activity) !is CodeEnterFragment } }.onFailure { failure = it }
        Thread.setDefaultUncaughtExceptionHandler(previous)
        failure?.let { throw it }
        assertTrue(auth.getLoginState().isLoggedIn)
        // The signed-in screens take the sign-in screens' place (the code entry's showBookInfo is
        // its "routerNewRootFlow"): back can't lead to them.
        val entries = activity.supportFragmentManager.run { (0 until backStackEntryCount).map { getBackStackEntryAt(it).name } }
        assertTrue("$entries", entries.none { "auth" in "$it" })
        assertEquals(email, GlobalContext.get().get<AppPreferences>().authEmail.get())
        // One code was mailed for the sign-up: the one the code entry asked for.
        assertEquals(1, server.log.count { it.startsWith("mail to $email: ") })
        // The signed-in user is stored (RatingPrompter and the profile read it).
        assertEquals(email, GlobalContext.get().get<AppPreferences>().store.get()?.email)
        assertEquals("de", preferences.language.get())
        assertEquals(0L, characters.count())
        // The account's data is to be downloaded: the code screen queued the full update.
        assertEquals(1, (activity.application as App).wm.getWorkInfosForUniqueWork("COMPLETE_UPDATER_WORKER_AUTH").get().size)
    }

    // AuthStart -> sign in -> by e-mail: an address no account has is refused by the code entry's request.
    @Test
    fun anAddressWithoutAnAccountIsRefusedAtSignIn() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        (StartTest.screen(activity) as AuthStartFragment).binding.buttonAuth.performClick()
        idleUntil { StartTest.screen(activity) is AuthFragment }
        (StartTest.screen(activity) as AuthFragment).binding.emailButton.performClick()
        idleUntil { StartTest.screen(activity) is AuthByEmailFragment }
        val shown = GlobalContext.get().get<SystemMessenger>().messages.openSubscription()
        (StartTest.screen(activity) as AuthByEmailFragment).binding.run { emailEditText.setText("nobody@example.org"); primaryButton.performClick() }
        var refused: String? = null
        idleUntil { shown.tryReceive().getOrNull()?.let { refused = it.text } != null }
        assertEquals(activity.getString(R.string.account_not_found), refused)
    }
}
