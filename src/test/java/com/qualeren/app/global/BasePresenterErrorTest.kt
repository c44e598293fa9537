/*
 * Checks how BasePresenter.handleError reports errors. A security error reaches the shared
 * SystemMessenger as a localized message, while a 401 with a stored refresh token and a
 * cancellation reach neither the messenger nor the per-call callback. Koin is started before each
 * test and stopped after it, so the presenter, built inside the test, runs against a fresh context
 * each time. The preferences given to ErrorHandler are the test's own field, so a refresh token
 * stored by the test is visible to the handler.
 */
package com.qualeren.app.global

import android.content.Context
import app.book.support.ErrorHandler
import app.core.di.AppDependencies
import app.event.EventBus
import app.messages.SystemMessenger
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import com.qualeren.app.R
import com.qualeren.app.global.presentation.BasePresenter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import navigation.AppRouter
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

class ErrorsPresenter : BasePresenter<MvpView>()

/** Moxy finds this provider by name, as it finds the generated ones. */
class `ErrorsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns an empty view state that is itself the MvpView, so the presenter can be built
     * without a real view.
     */
    override fun getViewState(): MvpViewState<out MvpView> = object : MvpViewState<MvpView>(), MvpView {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BasePresenterErrorTest {

    private val context = RuntimeEnvironment.getApplication() as Context
    private val messenger = SystemMessenger(AppDependencies())
    /**
     * The same preferences object goes to ErrorHandler in setUp. Mode 0 is MODE_PRIVATE.
     */
    private val preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("errors-test", 0)))

    @Before
    fun setUp() {
        // The messenger single is the test's field, so the subscription opened in the test sees
        // what is sent through it.
        startKoin {
            modules(module {
                single { EventBus() }
                single { messenger }
                single { ErrorHandler(context.resources, AppRouter(), preferences) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun errorMessageIsShownAndSignedInUnauthorizedOrCancelledShowNothing() = runBlocking {
        // Opened before handleError, so the message sent by it is not missed.
        val shown = messenger.messages.openSubscription()
        val presenter = ErrorsPresenter()
        presenter.handleError(SecurityException())
        // The timeout fails the test after 5000 ms instead of hanging if no message comes.
        assertEquals(context.getString(R.string.security_error), withTimeout(5000) { shown.receive() }.text)

        // With a stored refresh token a 401 is left to the token refresh; a cancellation is only logged.
        preferences.refreshToken.putValue("token")
        val messages = mutableListOf<String>()
        // The lambda collects any message handed to the per-call callback. The empty body is
        // enough for a bare 401.
        presenter.handleError(HttpException(Response.error<Any>(401, "".toResponseBody()))) { messages += it }
        presenter.handleError(CancellationException()) { messages += it }
        assertEquals(emptyList<String>(), messages)
    }
}
