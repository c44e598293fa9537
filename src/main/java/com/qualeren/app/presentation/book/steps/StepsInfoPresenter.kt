/*
 * Logs the steps info view event once, when the presenter is built, and keeps a step type that
 * stays null until a caller sets it.
 */
package com.qualeren.app.presentation.book.steps

import analytics.metrica.AnalyticsEvent
import app.view.state.BookStepView
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.enums.BookStepType
import moxy.InjectViewState

@InjectViewState
class StepsInfoPresenter: BasePresenter<BookStepView>() {

    init {
        analytics.logEvent(AnalyticsEvent.STEPS_INFO_VIEW)
    }

    var stepType: BookStepType? = null

}
