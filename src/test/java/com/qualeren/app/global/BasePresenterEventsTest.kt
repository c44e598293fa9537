/*
 * Checks that a presenter gets only the event types it lists in subscribedEvents, and none once
 * destroyed. The test's bus is put into Koin before the presenter is built. Events posted on it
 * are delivered only when the main looper is run.
 */
package com.qualeren.app.global

import android.os.Looper
import app.dispatch3.ViewAction
import app.event.EventBus
import app.event.RetryEvent
import app.event.SaveEvent
import com.qualeren.app.global.presentation.BasePresenter
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Records each event it receives so the test can compare them in order.
 */
class SavingPresenter : BasePresenter<MvpView>() {
    val received = mutableListOf<ViewAction>()
    override fun subscribedEvents() = listOf(SaveEvent::class)
    override fun onEvent(event: ViewAction) {
        received += event
    }
}

/** Moxy finds this provider by name, as it finds the generated ones. */
class `SavingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = object : MvpViewState<MvpView>(), MvpView {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BasePresenterEventsTest {

    /**
     * One bus per test instance, registered as the Koin single so posts here reach the presenter.
     */
    private val bus = EventBus()

    @Before
    fun setUp() {
        startKoin { modules(module { single { bus } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun presenterGetsOnlyItsEventsAndNoneAfterDestroy() {
        val presenter = SavingPresenter()
        bus.post(SaveEvent.INSTANCE)
        bus.post(RetryEvent.INSTANCE)
        // Runs the queued main-looper tasks, so the posted events are delivered before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // RetryEvent is not in subscribedEvents, so only the SaveEvent is recorded.
        assertEquals(listOf<ViewAction>(SaveEvent.INSTANCE), presenter.received)

        presenter.onDestroy()
        bus.post(SaveEvent.INSTANCE)
        shadowOf(Looper.getMainLooper()).idle()
        // The count stays at 1: the SaveEvent posted after onDestroy is not recorded.
        assertEquals(1, presenter.received.size)
    }
}
