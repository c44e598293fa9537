package com.qualeren.app.global.presentation

import analytics.metrica.AnalyticsTracker
import app.book.support.ErrorHandler
import app.dispatch3.ViewAction
import app.event.EventBus
import app.event.EventHandler
import app.messages.SystemMessenger
import kotlin.reflect.KClass
import moxy.MvpPresenter
import moxy.MvpView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base of the app's presenters: Koin injection, analytics, and the events of [subscribedEvents]
 * from the EventBus, delivered to [onEvent] until the presenter is destroyed.
 */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V>(), KoinComponent, EventHandler {

    val analytics: AnalyticsTracker by inject()
    val eventBus: EventBus by inject()
    val errorHandler: ErrorHandler by inject()
    val messenger: SystemMessenger by inject()

    init {
        val events = subscribedEvents()
        for (event in events) {
            eventBus.subscribe(event, this)
        }
    }

    /**
     * The event classes this presenter receives; matched exactly, not by supertype.
     */
    open fun subscribedEvents(): List<KClass<*>> = emptyList()

    open fun onEvent(event: ViewAction) {}

    /**
     * Hands [error] to the [errorHandler]; [callback] gets the message it resolves ([s] fills
     * the message's argument). By default the message is shown through the [messenger].
     */
    @JvmOverloads
    fun handleError(error: Throwable, s: String? = null, callback: (String) -> Any? = { messenger.showMessage(it) }) {
        errorHandler.handleError(error, s, callback)
    }

    override fun handle(viewAction: ViewAction) {
        onEvent(viewAction)
    }

    override fun onDestroy() {
        eventBus.unsubscribe(this)
        super.onDestroy()
    }
}
