package com.qualeren.app.presentation.survey

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import moxy.InjectViewState
import org.koin.core.component.inject
import app.presentation.form.FormView
import app.usecase2.MarkSurveyCompleted
import app.usecase2.SettingsManager
import kotlinx.coroutines.delay

@InjectViewState
class SurveyFormDialogPresenter : BasePresenter<FormView>() {
    private val settingsManager by inject<SettingsManager>()
    private val markSurveyCompleted by inject<MarkSurveyCompleted>()

    init {
        // Tracked once per presenter instance.
        analytics.logEvent(AnalyticsEvent.SURVEY_FORM_DIALOG_VIEW)
    }

    /**
     * Marks the survey done, so it is not offered again; after a sent form the dialog stays 3 s
     * (the form's thanks) before it closes, a close by the user closes it at once.
     */
    suspend fun sendSurveyResult(closedByUser: Boolean) {
        markSurveyCompleted.fetchResult()
        if (!closedByUser) delay(3000L)
        viewState.formCompletionFinished()
    }
}
