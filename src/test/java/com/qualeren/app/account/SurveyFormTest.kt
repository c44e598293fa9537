package com.qualeren.app.account

import app.prefs.AppPreferences
import app.rating.RatingPrompter
import app.rating.UserSegment
import com.qualeren.data.network.model.SubscriptionModel
import com.qualeren.data.network.model.UserModel
import app.sync.CharacterSyncManager
import app.usecase.BookUseCase
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookCharacter
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.ui.fragment.survey.SurveyFormDialogFragment
import com.qualeren.app.ui.AppActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import android.widget.TextView
import android.net.Uri
import android.webkit.WebResourceRequest
import org.robolectric.Shadows.shadowOf
import com.qualeren.app.BackendServerRule
import com.qualeren.app.R
import com.qualeren.app.idleUntil
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 20 over AppActivity: the survey dialog's close button marks the survey done and closes it;
 * the rating prompt from the start, through the library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SurveyFormTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    // The dialog's close button (nothing in the app opens the dialog: the test shows it over the
    // activity) marks the survey done, then the dialog goes.
    @Test
    fun closingTheFormMarksTheSurveyCompleted() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val completed = GlobalContext.get().get<AppPreferences>().preferences.booleanPref("SURVEY_COMPLETED", false)
        val dialog = SurveyFormDialogFragment().also { it.show(activity.supportFragmentManager, null) }
        idleUntil { dialog.binding != null }
        dialog.binding!!.surveyCloseButton.performClick()
        idleUntil { completed.get() && !dialog.isAdded }
        assertTrue(completed.get())
        assertFalse(dialog.isAdded)
    }

    // The form page failing to load (its close button is still hidden then) closes the dialog.
    @Test
    fun aFormThatFailsToLoadClosesTheDialog() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val dialog = SurveyFormDialogFragment().also { it.show(activity.supportFragmentManager, null) }
        idleUntil { dialog.binding != null }
        val web = shadowOf(dialog.binding!!.surveyFormWebView)
        val page = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(web.lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        web.webViewClient.onReceivedError(dialog.binding!!.surveyFormWebView, page, null)
        idleUntil { !dialog.isAdded }
        assertFalse(dialog.isAdded)
    }

    // A signed-in user (not subscribed) with a book and a character: the library asks the
    // rating prompt (LibraryPresenterSuspendLambda 3) and the activity shows it; none is due again
    // within 90 days.
    @Test
    fun theLibraryShowsTheRatingPromptOnceIn90Days() {
        val koin = GlobalContext.get()
        runBlocking {
            backend.signIn("rater@example.org")
            val book = BookUseCase(koin.get()).fetchResultWith(Book.NEW.copy(name = "One")).data as Book
            koin.get<CharacterSyncManager>().addCharacter(BookCharacter(name = "Anna", bookId = book.id))
        }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.rating_prompt), message?.text.toString())
        assertNull(runBlocking { koin.get<RatingPrompter>().shouldShowRating() })
    }

    // The active user's rules: no character, no prompt; an account under a day old (the stored
    // user's createdAt, in ms or in seconds) is not asked; one two days old is.
    @Test
    fun anAccountUnderADayOldOrWithoutACharacterIsNotAsked() {
        val koin = GlobalContext.get()
        val prompter = koin.get<RatingPrompter>()
        val store = koin.get<AppPreferences>().store
        val now = System.currentTimeMillis()
        runBlocking {
            backend.signIn("young.rater@example.org")
            val book = BookUseCase(koin.get()).fetchResultWith(Book.NEW.copy(name = "One")).data as Book
            store.setAndCommit(UserModel(email = "young.rater@example.org", createdAt = now - 86_400_000L * 2))
            val noCharacter = prompter.shouldShowRating()
            koin.get<CharacterSyncManager>().addCharacter(BookCharacter(name = "Anna", bookId = book.id))
            store.setAndCommit(UserModel(email = "young.rater@example.org", createdAt = now - 60_000L))
            val young = prompter.shouldShowRating()
            store.setAndCommit(UserModel(email = "young.rater@example.org", createdAt = now / 1000 - 3_600L))
            val youngInSeconds = prompter.shouldShowRating()
            store.setAndCommit(UserModel(email = "young.rater@example.org", createdAt = now / 1000 - 86_400L * 2))
            assertEquals(listOf(null, null, null, UserSegment.ACTIVE_USER), listOf(noCharacter, young, youngInSeconds, prompter.shouldShowRating()))
        }
    }

    // The subscriber's rules: asked only once a paid feature is in use (a book's cover) and
    // outside a trial.
    @Test
    fun aSubscriberIsAskedOnlyWithAPaidFeatureAndOutsideATrial() {
        val koin = GlobalContext.get()
        val prompter = koin.get<RatingPrompter>()
        val preferences = koin.get<AppPreferences>()
        fun subscriber(trial: Boolean) = UserModel(email = "subscriber@example.org", subscription = SubscriptionModel(isTrialActive = trial))
        runBlocking {
            backend.signIn("subscriber@example.org")
            preferences.isSubscribed.saveValue(true)
            preferences.store.setAndCommit(subscriber(false))
            BookUseCase(koin.get()).fetchResultWith(Book.NEW.copy(name = "One"))
            val noPaidFeature = prompter.shouldShowRating()
            BookUseCase(koin.get()).fetchResultWith(Book.NEW.copy(name = "Two", coverUrl = "https://example.org/cover.png"))
            preferences.store.setAndCommit(subscriber(true))
            val inTrial = prompter.shouldShowRating()
            preferences.store.setAndCommit(subscriber(false))
            assertEquals(listOf(null, null, UserSegment.SUBSCRIBED_USER), listOf(noPaidFeature, inTrial, prompter.shouldShowRating()))
        }
    }
}
