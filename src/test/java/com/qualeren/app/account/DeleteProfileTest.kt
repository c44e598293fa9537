package com.qualeren.app.account

import android.os.Looper
import app.auth.ui.AuthStartFragment
import app.screens.ScreenFactory
import app.sync.AuthManager
import app.ui.base.FlowFragment
import auth.ConfirmEmailUseCase
import auth.RequestCodeParams
import auth.RequestCodeUseCase
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.settings.profile.delete.DeleteProfileFragment
import com.qualeren.domain.model.params.EmailConfirmationParams
import java.time.Duration
import kotlinx.coroutines.runBlocking
import navigation.AppRouter
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** Job 4: delete the profile with the mailed code, from AppActivity, against the server's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeleteProfileTest {

    companion object {
        const val EMAIL = "leaving@example.org"

        // Started before the app, whose Koin builds the API clients on the server's address.
        private lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startServer() { server = BackendServer().start() }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.shutdown()
    }

    /** The flow the profile screens are shown in (the library's flow, whose pages still wait in held/). */
    class ProfileFlow : FlowFragment() {
        override val initialFlow = ScreenFactory.create(DeleteProfileFragment::class, "EMAIL" to EMAIL)
    }

    @After
    fun tearDown() = stopKoin().let {}

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    // A code of the wrong length is not sent; the mailed code removes the profile, clears the
    // session and opens the auth start.
    @Test
    fun theMailedCodeDeletesTheProfileSignsOutAndOpensTheAuthStart() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val koin = GlobalContext.get()
        val auth = koin.get<AuthManager>()
        runBlocking {
            koin.get<RequestCodeUseCase>().fetchResultWith(RequestCodeParams(EMAIL, true))
            koin.get<ConfirmEmailUseCase>().fetchResultWith(EmailConfirmationParams(EMAIL, server.lastCodeFor(EMAIL)!!, true))
        }
        val signInCode = server.lastCodeFor(EMAIL)

        koin.get<AppRouter>().navigateTo(ScreenFactory.create(ProfileFlow::class))
        // The screen asks for the removal code as it opens.
        idleUntil { server.lastCodeFor(EMAIL) != signInCode }
        val screen = StartTest.screen(activity) as DeleteProfileFragment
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
}
