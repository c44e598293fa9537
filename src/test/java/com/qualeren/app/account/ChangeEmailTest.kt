package com.qualeren.app.account

import app.prefs.AppPreferences
import app.screens.ScreenFactory
import app.ui.base.FlowFragment
import auth.ConfirmEmailUseCase
import auth.RequestCodeParams
import auth.RequestCodeUseCase
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.settings.profile.ProfileFragment
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.ChangeEmailFragment
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.EmailConfirmationFragment
import com.qualeren.data.network.AuthApi
import com.qualeren.domain.model.params.EmailConfirmationParams
import kotlinx.coroutines.runBlocking
import navigation.AppRouter
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer

/** Job 4, from AppActivity: the profile's e-mail is changed with the code mailed to the new address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ChangeEmailTest {

    companion object {
        private lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startServer() { server = BackendServer().start() }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.shutdown()
    }

    class ProfileFlow : FlowFragment() {
        override val initialFlow = ScreenFactory.create(ProfileFragment::class)
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun theMailedCodeMovesTheAccountToTheNewAddress() {
        val old = "moving@example.org"
        val new = "moved@example.org"
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<RequestCodeUseCase>().fetchResultWith(RequestCodeParams(old, true))
            koin.get<ConfirmEmailUseCase>().fetchResultWith(EmailConfirmationParams(old, server.lastCodeFor(old)!!, true))
            koin.get<AppPreferences>().authEmail.saveValue(old)
        }
        koin.get<AppRouter>().navigateTo(ScreenFactory.create(ProfileFlow::class))
        idleUntil { StartTest.screen(activity) is ProfileFragment }
        (StartTest.screen(activity) as ProfileFragment).binding.editTextEmail.performClick()
        idleUntil { StartTest.screen(activity) is ChangeEmailFragment }
        val change = StartTest.screen(activity) as ChangeEmailFragment
        change.binding.editTextEmail.setText(new)
        change.binding.editTextEmailRepeat.setText(new)
        change.binding.buttonSave.performClick()
        idleUntil { StartTest.screen(activity) is EmailConfirmationFragment && server.lastCodeFor(new) != null }

        val confirm = StartTest.screen(activity) as EmailConfirmationFragment
        confirm.binding.editTextCode.setText(server.lastCodeFor(new))
        confirm.binding.buttonChangeEmail.performClick()
        idleUntil { confirm.presenter.isConfirmed }
        assertEquals(new, runBlocking { koin.get<AuthApi>().getUserData().email })
    }
}
