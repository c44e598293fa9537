package com.qualeren.app.account

import android.os.Looper
import app.sync.AuthManager
import auth.ConfirmEmailUseCase
import auth.RequestCodeParams
import auth.RequestCodeUseCase
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.qualeren.app.App
import com.qualeren.app.presentation.settings.profile.delete.DeleteProfilePresenter
import com.qualeren.domain.model.params.EmailConfirmationParams
import delete.profile.coroutines.DeleteProfileView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** Job 4: delete the profile with the mailed code, through the app's Koin and the server's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeleteProfileTest {

    companion object {
        // Started before the app, whose Koin builds the API clients on the server's address.
        private lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startServer() { server = BackendServer().start() }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.shutdown()
    }

    @After
    fun tearDown() = stopKoin().let {}

    private class Screen : DeleteProfileView {
        val calls = mutableListOf<String>()
        val screens = mutableListOf<FragmentScreen>()
        override fun showEmail(email: String) { calls += "showEmail" }
        override fun showProgress() { calls += "showProgress" }
        override fun hideProgress() { calls += "hideProgress" }
        override fun showResendCode() { calls += "showResendCode" }
        override fun onProfileDeleted() { calls += "onProfileDeleted" }
        override fun showBookDetails(item: FragmentScreen) { screens += item }
    }

    // A wrong code hides the progress and keeps the user signed in; the mailed code removes the
    // profile, clears the session and opens the auth start.
    @Test
    fun wrongCodeKeepsTheProfileAndTheMailedCodeDeletesItAndSignsOut() {
        val auth = GlobalContext.get().get<AuthManager>()
        val email = "leaving@example.org"
        runBlocking {
            RequestCodeUseCase(auth).fetchResultWith(RequestCodeParams(email, true))
            ConfirmEmailUseCase(auth).fetchResultWith(EmailConfirmationParams(email, server.lastCodeFor(email)!!, true))
        }
        val screen = Screen()
        val presenter = DeleteProfilePresenter().apply { this.email = email }
        presenter.attachView(screen)

        runBlocking { presenter.requestCode() }
        val code = server.lastCodeFor(email)!!
        runBlocking { presenter.deleteProfile("000000") }
        assertEquals(listOf("hideProgress"), screen.calls)
        assertTrue(auth.getLoginState().isLoggedIn)

        runBlocking { presenter.deleteProfile(code) }
        repeat(200) {
            if (screen.screens.isEmpty()) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        }
        assertEquals("app.auth.ui.AuthStartFragment", screen.screens.single().screenKey)
        assertFalse(auth.getLoginState().isLoggedIn)
    }
}
