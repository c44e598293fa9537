package com.qualeren.app.account

import app.prefs.AppPreferences
import app.presentation.form.FormView
import app.survey.SurveyFormCoroutine
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.presentation.survey.SurveyFormDialogPresenter
import com.qualeren.app.ui.AppActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 20 through the survey presenter (its dialog waits held), Koin from AppActivity: a closed form marks the survey done and closes at once. */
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
}
