package com.qualeren.app

import analytics.metrica.AnalyticsEvent
import analytics.metrica.AnalyticsTracker
import app.event.EventBus
import app.ui.base.FlowFragment
import navigation.AppRouter
import navigation.FlowViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** What a screen under test injects: the event bus, an analytics tracker that records nothing, the app's router, the flow's view model. */
fun screenTestModule(bus: EventBus = EventBus(), appRouter: AppRouter = AppRouter()) = module {
    single { bus }
    single<AnalyticsTracker> {
        object : AnalyticsTracker {
            override val name = "test"
            override fun setEmail(email: String) {}
            override fun logEvent(event: AnalyticsEvent, vararg data: Pair<*, *>) {}
        }
    }
    single { appRouter }
    viewModel { FlowViewModel(get()) }
}

/** The flow a screen under test is shown in. */
class HostFlow : FlowFragment()
