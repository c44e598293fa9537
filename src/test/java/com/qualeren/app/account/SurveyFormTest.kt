package com.qualeren.app.account

import app.prefs.AppPreferences
import app.rating.RatingPrompter
import app.rating.UserSegment
import app.sync.CharacterSyncManager
import app.usecase.BookUseCase
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookCharacter
import app.presentation.form.FormView
import app.survey.SurveyFormCoroutine
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.presentation.survey.SurveyFormDialogPresenter
import com.qualeren.app.ui.AppActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 20 through the survey presenter (its dialog waits held) and the rating prompt's decision,
 * Koin from AppActivity: a closed form marks the survey done and closes at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SurveyFormTest {

    // Moxy holds its views weakly: the test holds the view.
    private var finished = 0
    private val view = object : FormView { override fun formCompletionFinished() { finished++ } }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun closingTheFormMarksTheSurveyCompleted() {
        StartTest.leaveSplash(Robolectric.buildActivity(AppActivity::class.java).setup().get())
        val completed = GlobalContext.get().get<AppPreferences>().preferences.booleanPref("SURVEY_COMPLETED", false)
        val presenter = SurveyFormDialogPresenter()
        presenter.attachView(view)
        runBlocking { SurveyFormCoroutine(presenter, true, null, 4).invoke(this) }
        assertTrue(completed.get())
        assertEquals(1, finished)
    }

    // No prompt for an empty library; a user (not subscribed) with a book and a character is due
    // the active user's prompt; after a request none is due again within 90 days.
    @Test
    fun theRatingPromptIsDueToAnActiveUserOnceIn90Days() {
        StartTest.leaveSplash(Robolectric.buildActivity(AppActivity::class.java).setup().get())
        val koin = GlobalContext.get()
        val prompter = koin.get<RatingPrompter>()
        assertNull(runBlocking { prompter.shouldShowRating() })
        runBlocking {
            val book = BookUseCase(koin.get()).fetchResultWith(Book.NEW.copy(name = "One")).data as Book
            koin.get<CharacterSyncManager>().addCharacter(BookCharacter(name = "Anna", bookId = book.id))
        }
        assertEquals(UserSegment.ACTIVE_USER, runBlocking { prompter.shouldShowRating() })
        koin.get<AppPreferences>().preferences.longPref("RATING_LAST_REQUEST").putValue(System.currentTimeMillis())
        assertNull(runBlocking { prompter.shouldShowRating() })
    }
}
