package com.qualeren.app.account

import com.qualeren.app.BackendServerRule
import app.gateway.BookGateway
import app.onboarding2.OnboardingEnterNameBaseFragment
import app.screens.ScreenFactory
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.onboarding.OnboardingCreateBookFragment
import com.qualeren.app.ui.fragment.onboarding.OnboardingEnterNameFragment
import kotlinx.coroutines.runBlocking
import navigation.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 2: the onboarding's name and first book, from AppActivity, for a new account (the library,
 * which opens the onboarding, still waits in held/: the test opens it as the library does).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OnboardingTest {

    companion object {
        private const val EMAIL = "first.book@example.org"

        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
        private val server get() = backend.server
    }

    @After
    fun tearDown() = stopKoin().let {}

    // A blank name is refused; the name entered greets on the book step, whose title makes the
    // first book.
    @Test
    fun theNameGreetsAndTheTitleMakesTheFirstBook() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val koin = GlobalContext.get()
        runBlocking {
            backend.signIn(EMAIL)
        }
        koin.get<AppRouter>().navigateTo(ScreenFactory.create(OnboardingEnterNameBaseFragment::class))
        idleUntil { StartTest.screen(activity) is OnboardingEnterNameFragment }
        val name = StartTest.screen(activity) as OnboardingEnterNameFragment
        name.binding.bookNameEditText.setText("  ")
        name.binding.buttonContinue.performClick()
        idleUntil { true }
        assertTrue(StartTest.screen(activity) is OnboardingEnterNameFragment)

        name.binding.bookNameEditText.setText("Anna Maria")
        name.binding.buttonContinue.performClick()
        idleUntil { StartTest.screen(activity) is OnboardingCreateBookFragment }
        val book = StartTest.screen(activity) as OnboardingCreateBookFragment
        assertEquals("Welcome, Anna!", book.binding.welcomeWithName.text.toString())

        // The next onboarding page opens by class name until it compiles (see README): its
        // failure would reach the app's crash handler, which ends the process.
        var failure: Throwable? = null
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failure = e }
        book.binding.bookNameEditText.setText(" The Long Winter ")
        book.binding.buttonContinue.performClick()
        runCatching { idleUntil { failure != null || StartTest.screen(activity) !is OnboardingCreateBookFragment } }.onFailure { failure = it }
        Thread.setDefaultUncaughtExceptionHandler(previous)
        failure?.let { assertTrue("$it", it is ClassNotFoundException && "OnboardingSwipeFragment" in "${it.message}") }
        assertEquals(listOf("The Long Winter"), runBlocking { koin.get<BookGateway>().fetchBooks() }.map { it.name })
    }
}
