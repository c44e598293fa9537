package com.qualeren.app.account

import com.qualeren.app.BackendServerRule
import app.prefs.AppPreferences
import com.qualeren.app.App
import com.qualeren.app.R
import app.messages.SystemMessenger
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.settings.profile.ProfileFragment
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.ChangeEmailFragment
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.EmailConfirmationFragment
import com.qualeren.data.network.AuthApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 4, from AppActivity through the library's settings: the profile's e-mail is changed with the code mailed to the new address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ChangeEmailTest {

    companion object {
        /**
         * As a class rule, one server serves both tests, and both sign in against it.
         */
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
        /**
         * Read through a getter because the rule sets server only in before().
         */
        private val server get() = backend.server
    }

    /**
     * App.onCreate starts Koin for each test, so it is stopped after each one.
     */
    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun theMailedCodeMovesTheAccountToTheNewAddress() {
        val old = "moving@example.org"
        val new = "moved@example.org"
        val koin = GlobalContext.get()
        runBlocking {
            backend.signIn(old)
            // The profile screen shows this saved address, just as the code entry screen would
            // store it at sign-in.
            koin.get<AppPreferences>().authEmail.saveValue(old)
        }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        StartTest.openSettings(activity).binding.buttonProfile.performClick()
        idleUntil { StartTest.screen(activity) is ProfileFragment }
        (StartTest.screen(activity) as ProfileFragment).binding.editTextEmail.performClick()
        idleUntil { StartTest.screen(activity) is ChangeEmailFragment }
        val change = StartTest.screen(activity) as ChangeEmailFragment
        change.binding.editTextEmail.setText(new)
        change.binding.editTextEmailRepeat.setText(new)
        change.binding.buttonSave.performClick()
        // The code is mailed from background work, so the test waits for it as well as for the
        // screen.
        idleUntil { StartTest.screen(activity) is EmailConfirmationFragment && server.lastCodeFor(new) != null }

        val confirm = StartTest.screen(activity) as EmailConfirmationFragment
        confirm.binding.editTextCode.setText(server.lastCodeFor(new))
        confirm.binding.buttonChangeEmail.performClick()
        // Confirmation finishes off the main thread, so the presenter's flag is polled.
        idleUntil { confirm.presenter.isConfirmed }
        // Reads the account's address back from the server rather than from the screen.
        assertEquals(new, runBlocking { koin.get<AuthApi>().getUserData().email })
    }

    // The repeat must match and the address be one, or the screen stays and no code is mailed; an address
    // another account has is refused once its code is typed.
    @Test
    fun aMismatchedRepeatOrABadAddressKeepsTheScreen() {
        val koin = GlobalContext.get()
        runBlocking {
            backend.signIn("taken.elsewhere@example.org")
            // The second sign-in leaves this account's session as the current one.
            backend.signIn("staying@example.org")
            koin.get<AppPreferences>().authEmail.saveValue("staying@example.org")
        }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        StartTest.openSettings(activity).binding.buttonProfile.performClick()
        idleUntil { StartTest.screen(activity) is ProfileFragment }
        (StartTest.screen(activity) as ProfileFragment).binding.editTextEmail.performClick()
        idleUntil { StartTest.screen(activity) is ChangeEmailFragment }
        val change = StartTest.screen(activity) as ChangeEmailFragment
        // Two cases: a repeat that differs, and an invalid address that matches its repeat.
        for ((first, repeat) in listOf("not.moved@example.org" to "other@example.org", "not an address" to "not an address")) {
            change.binding.editTextEmail.setText(first)
            change.binding.editTextEmailRepeat.setText(repeat)
            change.binding.buttonSave.performClick()
            // With a condition that already holds, idleUntil just runs the main looper once.
            idleUntil { true }
            // Expects the same fragment instance, with the typed address as the failure message.
            assertEquals(first, change, StartTest.screen(activity))
        }
        assertEquals(null, server.lastCodeFor("not.moved@example.org"))
        // An address another account has is refused once its mailed code is typed: the account keeps its own.
        change.binding.editTextEmail.setText("taken.elsewhere@example.org")
        change.binding.editTextEmailRepeat.setText("taken.elsewhere@example.org")
        change.binding.buttonSave.performClick()
        // Two mails means this address's sign-in code plus the code for the change.
        idleUntil { StartTest.screen(activity) is EmailConfirmationFragment && server.log.count { it.startsWith("mail to taken.elsewhere@example.org: ") } == 2 }
        // The subscription is opened before the code is sent, so the message shown afterwards is
        // received.
        val shown = koin.get<SystemMessenger>().messages.openSubscription()
        (StartTest.screen(activity) as EmailConfirmationFragment).binding.run { editTextCode.setText(server.lastCodeFor("taken.elsewhere@example.org")); buttonChangeEmail.performClick() }
        var refused: String? = null
        // Polls the subscription without blocking and keeps the first message's text.
        idleUntil { shown.tryReceive().getOrNull()?.let { refused = it.text } != null }
        assertEquals(activity.getString(R.string.error_email_already_taken), refused)
        assertEquals("staying@example.org", runBlocking { koin.get<AuthApi>().getUserData().email })
    }
}
