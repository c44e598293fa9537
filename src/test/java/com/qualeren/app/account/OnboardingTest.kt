package com.qualeren.app.account

import com.qualeren.app.BackendServerRule
import app.gateway.BookGateway
import app.prefs.AppPreferences
import app.gateway.UserGateway
import app.usecase2.UserNameUseCase
import java.io.IOException
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import app.project.ProjectInitializer
import com.qualeren.data.network.AuthApi
import app.onboarding.GetOnboardingSkippedUseCase
import app.onboarding2.OnboardingEnterNameBaseFragment
import app.onboarding2.OnboardingStepsFragment
import app.onboarding2.OnboardingSwipeFragment
import app.screens.ScreenFactory
import app.ui.base.BaseFragment
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.onboarding.OnboardingCreateBookFragment
import com.qualeren.app.ui.fragment.library.LibraryFlowFragment
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.app.ui.fragment.book.BookFragment
import androidx.core.view.isVisible
import com.qualeren.app.ui.fragment.onboarding.OnboardingEnterNameFragment
import kotlinx.coroutines.runBlocking
import navigation.AppRouter
import android.os.Looper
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
 * Job 2: the onboarding's pages, name and first book, from AppActivity, for a new account (the
 * test opens the screens as the splash and the library do).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OnboardingTest {

    companion object {
        private const val EMAIL = "first.book@example.org"

        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    // Continue walks the ten step pages and the last one ends the onboarding for good (the
    // library flow opens); a blank name is refused; the name entered greets on the book step,
    // whose title makes the first book.
    @Test
    fun thePagesEndTheOnboardingTheNameGreetsAndTheTitleMakesTheFirstBook() {
        val controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        val activity = controller.get()
        StartTest.leaveSplash(activity)
        val koin = GlobalContext.get()
        runBlocking {
            backend.signIn(EMAIL)
        }
        (StartTest.screen(activity) as BaseFragment<*>).showBook(ScreenFactory.create(OnboardingStepsFragment::class, "FIRST_VISIT" to true))
        idleUntil { StartTest.screen(activity) is OnboardingStepsFragment }
        val steps = (StartTest.screen(activity) as OnboardingStepsFragment).binding
        repeat(9) { steps.buttonContinue.performClick(); idleUntil { true } }
        assertEquals(listOf(9, "Step 10", "Start"), listOf(steps.viewPager.currentItem, "${steps.stepTextView.text}", "${steps.buttonContinue.text}"))
        // A failure on the main thread (a coroutine there) fails the test; other threads keep their handler.
        var failure: Throwable? = null
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (t === Looper.getMainLooper().thread) failure = e else previous?.uncaughtException(t, e) }
        steps.buttonContinue.performClick()
        runCatching { idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is LibraryFlowFragment } }.onFailure { failure = it }
        failure?.let { throw it }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is LibraryFlowFragment)
        assertEquals(true, runBlocking { koin.get<GetOnboardingSkippedUseCase>().fetchResult().data })
        failure = null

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

        // The title makes the first book and the swipe page follows: continue opens the book
        // steps, back returns, and skip ends the onboarding in the library.
        book.binding.bookNameEditText.setText(" The Long Winter ")
        book.binding.buttonContinue.performClick()
        idleUntil { StartTest.screen(activity) is OnboardingSwipeFragment }
        assertEquals(listOf("The Long Winter"), runBlocking { koin.get<BookGateway>().fetchBooks() }.map { it.name })
        // Back on the book step (its view made again) the greeting is still the name's; skip returns.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { StartTest.screen(activity) is OnboardingCreateBookFragment }
        assertEquals("Welcome, Anna!", (StartTest.screen(activity) as OnboardingCreateBookFragment).binding.welcomeWithName.text.toString())
        (StartTest.screen(activity) as OnboardingCreateBookFragment).binding.skipButton.performClick()
        idleUntil { StartTest.screen(activity) is OnboardingSwipeFragment }
        val swipe = StartTest.screen(activity) as OnboardingSwipeFragment
        swipe.binding.buttonContinue.performClick()
        idleUntil { StartTest.screen(activity) is OnboardingStepsFragment }
        assertTrue(StartTest.screen(activity) is OnboardingStepsFragment)
        (StartTest.screen(activity) as BaseFragment<*>).onRefresh()
        idleUntil { StartTest.screen(activity) is OnboardingSwipeFragment }
        (StartTest.screen(activity) as OnboardingSwipeFragment).binding.skipButton.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is LibraryFlowFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is LibraryFlowFragment)
        // The library takes the onboarding's place (showBookInfo is "routerNewRootFlow"): back can't lead to it.
        idleUntil { (StartTest.screen(activity) as? LibraryFragment)?.binding?.progressView?.isVisible == false }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { true }
        assertTrue("${StartTest.screen(activity)}", StartTest.screen(activity) is LibraryFragment)
        // With the first book made, the steps' last page ends in it (the library flow's
        // FIRST_BOOK_CREATED: the library opens the newest book).
        (StartTest.screen(activity) as BaseFragment<*>).showBook(ScreenFactory.create(OnboardingStepsFragment::class))
        idleUntil { StartTest.screen(activity) is OnboardingStepsFragment }
        val again = (StartTest.screen(activity) as OnboardingStepsFragment).binding
        repeat(10) { again.buttonContinue.performClick(); idleUntil { true } }
        idleUntil { StartTest.screen(activity) is BookFragment }
        assertTrue("${StartTest.screen(activity)}", StartTest.screen(activity) is BookFragment)
        // Back in the library, the activity made again (a rotation) leaves the library shown: the first book opens
        // once (before: the library made again opened it again).
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { StartTest.screen(activity) is LibraryFragment }
        controller.recreate()
        repeat(50) { idleUntil { true }; Thread.sleep(20) }
        assertTrue("${StartTest.screen(controller.get())}", StartTest.screen(controller.get()) is LibraryFragment)
        Thread.setDefaultUncaughtExceptionHandler(previous)
        failure?.let { throw it }
    }

    // A name that can't reach the server stays on the name screen, is kept and goes up with the
    // next upload (the server's stand-in is unreachable here for the name alone).
    @Test
    fun aNameNotUploadedIsKeptAndUploadedWithTheNextUpload() {
        runBlocking { backend.signIn("offline.name@example.org") }
        val koin = GlobalContext.get()
        val gateway = koin.get<UserGateway>()
        loadKoinModules(module { factory { UserNameUseCase(object : UserGateway by gateway { override suspend fun updateUserName(name: String) = throw IOException("offline") }) } })
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        koin.get<AppRouter>().navigateTo(ScreenFactory.create(OnboardingEnterNameBaseFragment::class))
        idleUntil { StartTest.screen(activity) is OnboardingEnterNameFragment }
        val name = StartTest.screen(activity) as OnboardingEnterNameFragment
        name.binding.bookNameEditText.setText("Clara")
        name.binding.buttonContinue.performClick()
        val uploaded = koin.get<AppPreferences>().preferences.booleanPref("IS_USER_NAME_UPLOADED", true)
        idleUntil { !uploaded.get() }
        assertEquals(listOf(false, true), listOf(uploaded.get(), StartTest.screen(activity) === name))
        runBlocking {
            koin.get<ProjectInitializer>().uploadNotUploaded()
            assertEquals(listOf("Clara", true), listOf(koin.get<AuthApi>().getUserData().name, uploaded.get()))
        }
    }
}
