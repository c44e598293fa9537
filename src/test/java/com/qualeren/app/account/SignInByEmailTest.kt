package com.qualeren.app.account

import android.os.Looper
import app.codeentry.CodeEnterView
import app.codeentry.confirmEmail
import app.codeentry.requestCode
import app.gateway.BookGroupGateway
import app.prefs.AppPreferences
import app.sync.AuthManager
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.qualeren.app.App
import com.qualeren.app.presentation.auth.email.CodeEnterPresenter
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** Job 3: register by e-mail with a code through the code entry's presenter, the app's Koin and the server's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SignInByEmailTest {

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

    private class Screen : CodeEnterView {
        val calls = mutableListOf<String>()
        val screens = mutableListOf<FragmentScreen>()
        override fun hideProgress() { calls += "hideProgress" }
        override fun initTimer() {}
        override fun invalidCodeEntered() { calls += "invalidCodeEntered" }
        override fun showProgress() {}
        override fun startDownloadingData() {}
        override fun showBookCover(item: FragmentScreen) { screens += item }
    }

    // A wrong code marks the entry invalid and leaves the user signed out; the mailed code signs
    // the new account in, keeps its e-mail and opens the library.
    @Test
    fun wrongCodeFailsAndTheMailedCodeSignsInToTheLibrary() {
        // A new account has no groups on the server, so none are synced.
        loadKoinModules(module {
            single { Proxy.newProxyInstance(BookGroupGateway::class.java.classLoader, arrayOf(BookGroupGateway::class.java)) { _, _, _ ->
                throw AssertionError("no group sync expected") } as BookGroupGateway }
        })
        val auth = GlobalContext.get().get<AuthManager>()
        val email = "new.writer@example.org"
        val screen = Screen()
        val presenter = CodeEnterPresenter().apply { code = email; isResendEnabled = true }
        presenter.attachView(screen)

        runBlocking { presenter.requestCode(email, false) }
        runBlocking { presenter.confirmEmail("000000") }
        assertEquals(listOf("hideProgress", "invalidCodeEntered", "hideProgress"), screen.calls)
        assertFalse(auth.getLoginState().isLoggedIn)

        runBlocking { presenter.confirmEmail(server.lastCodeFor(email)!!) }
        repeat(200) {
            if (screen.screens.isEmpty()) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        }
        assertEquals("com.qualeren.app.ui.fragment.library.LibraryFlowFragment", screen.screens.single().screenKey)
        assertTrue(auth.getLoginState().isLoggedIn)
        assertEquals(email, GlobalContext.get().get<AppPreferences>().authEmail.get())
    }
}
