/*
 * Supplies Moxy's view state for SurveyFormDialogPresenter: getViewState builds a fresh
 * FormViewState on every call.
 */
package com.qualeren.app.presentation.survey

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.presentation.form.FormViewState

class `SurveyFormDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> = FormViewState()
}
