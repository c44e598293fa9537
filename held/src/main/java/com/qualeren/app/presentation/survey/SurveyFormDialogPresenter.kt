package com.qualeren.app.presentation.survey

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import moxy.InjectViewState
import org.koin.core.component.inject
import app.presentation.form.FormView

@InjectViewState
class SurveyFormDialogPresenter : BasePresenter<FormView>() {
    private val settingsManager by inject<SettingsManager>()

    init {
        // Tracked once per presenter instance.
        analytics.logEvent(AnalyticsEvent.SURVEY_FORM_DIALOG_VIEW)
    }
}
